/*
 * Applies a finished diff on the UI thread: swaps in the new list first, then dispatches the
 * changes to the adapter's update callback.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.DiffUtil

internal class HomeListAdapterRefreshResult(
        private val adapter : HomeListAdapter,
        private val list : List<AbsHomeCardData?>,
        private val diffResult : DiffUtil.DiffResult) : Function0<Unit>{

    override fun invoke() {
        adapter.mList = list
        diffResult.dispatchUpdatesTo(adapter.mUpdateCallback)
    }
}
