/*
 * Builds the adapter's update callback: diff notifications pass through a
 * BatchingListUpdateCallback, which merges consecutive same-type changes before notifying the
 * adapter.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback

/**
 * 默认批量刷新
 */
internal class HomeListAdapterUpdateCallback(
    private val adapter: HomeListAdapter
) : Function0<BatchingListUpdateCallback> {
    override operator fun invoke(): BatchingListUpdateCallback {
        return BatchingListUpdateCallback(AdapterListUpdateCallback(adapter))
    }
}
