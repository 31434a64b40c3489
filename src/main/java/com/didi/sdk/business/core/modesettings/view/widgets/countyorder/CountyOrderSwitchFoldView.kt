/*
 * Shows a foldable row with a county region's title, which opens that region's URL when tapped.
 * The layout is inflated into this view once, at construction. Each bindRegion call then sets
 * visibility and replaces the click listener.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextOrHide
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: KfTextView

    init {
        // Passing this as root attaches the layout to the view, and the !! throws if the title
        // view is missing.
        mTitleTv = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_layout_county_order_switch_fold, this)
            .findViewById(R.id.county_order_switch_fold_title_tv)!!
    }

    fun bindRegion(region: CountyOrder.CountyRegion?) {
        // A non-null region that is not flagged isHidden always collapses the view, and so does an
        // empty title.
        if ((region != null && !region.isHidden) || TextUtil.isEmpty(region?.countyInfo?.title)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mTitleTv.setTextOrHide(region?.countyInfo?.title)
            // Each bind sets a new listener, so taps use the latest region.
            setOnClickListener {
                // Rapid repeat taps are ignored, and an empty URL opens nothing.
                if (!FastClickGuard.isFastClick()) {
                    region?.countyInfo?.url?.apply {
                        if (!TextUtil.isEmpty(this)) {
                            RouteManager.getInstance().openUrl(context, this)
                        }
                    }
                }
            }
        }
    }
}
