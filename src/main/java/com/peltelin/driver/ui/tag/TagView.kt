/*
 * Renders one Tag as a rounded pill: an optional network icon, then text, over a left-to-right
 * gradient background. The layout is inflated once in init, which fills the three lateinit view
 * fields. bind can then be called again and again to restyle the same view for another Tag.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.foundation.tools.dpToFloatPx
import com.didi.sdk.foundation.tools.dpToPx
import com.didi.sdk.foundation.tools.parseColorResOr
import com.didi.sdk.foundation.tools.setGradient
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import model.Tag

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var mLlContainer: LinearLayout
    private lateinit var mIvIcon: NetImageView
    private lateinit var mTvTip: KfTextView

    companion object {
        /**
         * Corner radius in dp, applied to all four corners of the background.
         */
        private const val DP_RADIUS = 20F
        /**
         * Left text padding in dp, used only when no icon is shown.
         */
        private const val TEXT_LEFT_PADDING = 8F
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with this as root attaches the layout, so the returned view is this
        // FrameLayout and the lookups search its new children. A missing id makes the !! throw
        // during construction.
        val view = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_main_module_tag_info_view, this)
        mLlContainer = view.findViewById<LinearLayout>(R.id.ll_container)!!
        mIvIcon = view.findViewById<NetImageView>(R.id.iv_icon)!!
        mTvTip = view.findViewById<KfTextView>(R.id.tv_tip)!!

    }

    fun bind(
        tag: Tag
    ) {
        // text
        mTvTip.text = tag.optText()

        // textColor
        mTvTip.setTextColor(parseColorResOr(tag.optTextColor(), R.color.color_white))


        // icon
        if (!TextUtil.isEmpty(tag.optIconUrl())) {
            // Padding is set in both branches because a reused view may still carry the value from
            // the other branch.
            mTvTip.setPadding(0, 0, 0, 0)
            mIvIcon.visibility = VISIBLE
            mIvIcon.load(tag.optIconUrl())
        } else {
            mIvIcon.visibility = GONE
            mTvTip.setPadding(dpToPx(TEXT_LEFT_PADDING), 0, 0, 0)
        }

        // backgroundColors
        val backgroundColors =
            (tag.optBackgroundColors() ?: arrayOf(AppInfo.instance.defaultBackgroundColor())).toList()

        // When the tag has no background colors, the app's single default color is used as the
        // gradient list.
        mLlContainer.background = GradientDrawable().setGradient(
                backgroundColors,
                GradientDrawable.Orientation.LEFT_RIGHT,
                topLeftRadius = dpToFloatPx(DP_RADIUS),
                bottomLeftRadius = dpToFloatPx(DP_RADIUS),
                bottomRightRadius = dpToFloatPx(DP_RADIUS),
                topRightRadius = dpToFloatPx(DP_RADIUS)

        )
    }
}
