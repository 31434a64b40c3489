/*
 * Supplies the home list's layout manager: each invoke builds a new vertical, non-reversed
 * KfLinearLayoutManager from the fragment's current context.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager

/**
 * 列表布局管理器
 */
internal class HomeFragmentLayoutManager(
    private val fragment: HomeFragment
) : Function0<KfLinearLayoutManager?> {
    override operator fun invoke(): KfLinearLayoutManager {
        return KfLinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
    }
}
