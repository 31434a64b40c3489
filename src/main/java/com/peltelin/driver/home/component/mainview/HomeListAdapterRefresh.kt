/*
 * Computes the difference between the adapter's current list and a new list, then hands the result
 * to the UI thread to apply.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.DiffUtil
import com.didi.sdk.tools.utils.UiThreadUtil

internal class HomeListAdapterRefresh(
    private val adapter: HomeListAdapter,
    private val list: List<AbsHomeCardData?>
) : Function0<Unit> {
    override operator fun invoke() {
        // 计算新旧列表差异后派发更新
        val diff = DiffUtil.calculateDiff(HomeListAdapter.DiffCallback(adapter.mList, list), true)
        UiThreadUtil.runOnUiThread(HomeListAdapterRefreshResult(adapter, list, diff))
    }
}
