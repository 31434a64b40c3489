/*
 * Hosts the order selector in a bare FrameLayout with a fixed id. On first creation only, it adds
 * the HH_SELECTOR tab's fragment from the factory into that container.
 */
package com.didi.sdk.business.core.orderselector.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.OrderTabType

/**
 * The order selector: shows the page of its tab, made by [OrderSelectorFragmentFactory].
 */
class OrderSelectorActivity : AppCompatActivity() {

    /** The state of a tab's page; it lives as long as the order selector. */
    abstract class TabViewModel : ViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.hh_orderselector_container })
        /**
         * After recreation the fragment manager restores the fragment itself, so adding it again
         * would stack a second copy.
         */
        if (savedInstanceState == null) {
            // A null fragment from the factory leaves the container empty; commitNow adds the
            // fragment synchronously, before onCreate returns.
            OrderSelectorFragmentFactory().createFragment(OrderTabType.HH_SELECTOR)?.let {
                supportFragmentManager.beginTransaction().add(R.id.hh_orderselector_container, it).commitNow()
            }
        }
    }
}
