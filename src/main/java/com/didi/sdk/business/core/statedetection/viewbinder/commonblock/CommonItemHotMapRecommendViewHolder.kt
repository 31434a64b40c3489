/*
 * Binds one hot-map recommendation item into a list row: the binder inflates the row layout, then
 * fills in the title, subtitle, up to three labels, an optional guide block and a badge. A tap on
 * the card passes a NavInfo built from the item's lat, lng and title to NavHelper and records a
 * click. Every bind records a show. When the guide has bubble text, a tap on its icon opens a
 * GuidePop anchored to that icon.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.parseColorResOr
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import databinding.CommonItemHotMapRecommendBinding
import databinding.LabelItemBinding
import tracking.Tracker
import navigation.NavHelper
import me.drakeet.multitype.ItemViewBinder

/**
 * 通用热门地图推荐元素
 */
class CommonItemHotMapRecommendViewHolder(private val mContext: Context, private val callback: (dest: MapServiceProvider.NavInfo?, isDestReq: Int) -> Unit) :
    ItemViewBinder<StateDetectHotMapRecommendResponse.Data.Item, CommonItemHotMapRecommendViewHolder.BindingHolder>() {


    /**
     * Holds the generated binding, so onBindViewHolder reaches the row's views directly.
     */
    class BindingHolder(val binding: CommonItemHotMapRecommendBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
         * lets the layout's params resolve against it.
         */
        val itemBinding = CommonItemHotMapRecommendBinding.inflate(inflater, parent, false)
        return BindingHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BindingHolder, item: StateDetectHotMapRecommendResponse.Data.Item) {
        holder.binding.apply {
            // Built once per bind and captured by the card's click listener below, so a recycled
            // row navigates to the item it was last bound to; 4 and null are passed as they stand.
            val mNavInfo = MapServiceProvider.NavInfo(item.lat, item.lng, item.title, 4, null)
            title.text = item.title
            subtitle.text = item.subtitle
            // The nested run blocks only forward item.labels to renderLabels, which rebuilds the
            // label row on each bind.
            llLabels.run {
                item.labels.run {
                    holder.binding.llLabels.renderLabels(this)
                    return@run
                }
            }
            // Visibility is set in both the guide and no-guide branches, so a recycled row never
            // keeps the previous item's guide block.
            item.guide?.run {
                guideContainer.visibility = View.VISIBLE
                //背景
                val bgColor = parseColorResOr(this.bgColor, R.color.color_FFF4EB)
                val radius = getDimenPx(R.dimen._10_dp).toFloat()
                // The same color is given as both gradient ends, so the block gets a flat fill
                // with all four corners rounded by the 10dp radius.
                guideContainer.background = GradientDrawable().applyGradient(
                    bgColor,
                    bgColor,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    radius, radius, radius, radius
                )
                //图标
                ivRfIcon.loadImage(this.iconUrl)
                //标题
                guideTitle.text = this.titleText
                val titleColor = parseColorResOr(this.titleColor, R.color.color_FB6C02)
                guideTitle.setTextColor(titleColor)
                //说明
                guideSubtitle.text = this.subtitleText
                val subTitleColor = parseColorResOr(this.subtitleColor, R.color.color_FB6C02)
                guideSubtitle.setTextColor(subTitleColor)
                //气泡
                if (this.bubbleText.isNullOrEmpty()) {
                    ivRfGuideIcon.visibility = View.GONE
                } else {
                    ivRfGuideIcon.visibility = View.VISIBLE
                    ivRfGuideIcon.loadImage(this.bubbleIconUrl)
                    ivRfGuideIcon.setOnClickListener {
                        showGuidePop(this.bubbleText, ivRfGuideIcon)
                    }
                }
                return@run
            } ?: run {
                guideContainer.visibility = View.GONE
            }
            card.setOnClickListener {
                // The as? cast passes null to navigate when the context is not a FragmentActivity.
                NavHelper.getInstance().navigate(mContext as? FragmentActivity, mNavInfo)
                Tracker.trackClick(item)
            }
            //小红点
            if (item.showBadge) {
                badge.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
                // badge lay out the same.
                badge.visibility = View.INVISIBLE
            }
        }
        // Runs on every bind, including rebinds of rows scrolled back into view, so one item can
        // be reported as shown more than once.
        Tracker.trackShow(item)
    }

    private fun LinearLayout.renderLabels(recommendLabels: List<StateDetectHotMapRecommendResponse.Data.Item.Label>?) {
        // Clearing first stops labels from earlier binds piling up on a recycled row.
        removeAllViews()
        if (recommendLabels.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        recommendLabels.forEachIndexed { index, label ->
            // 最多显示前三个标签
            if (index > 2) return@forEachIndexed
            val itemLabelBinding = LabelItemBinding.inflate(LayoutInflater.from(context), this, false).root
            itemLabelBinding.text = label.text
            val textColor = parseColorResOr(label.textColor, R.color.color_666666)
            itemLabelBinding.setTextColor(textColor)
            val bgColor = parseColorResOr(label.bgColor, R.color.color_14666666)
            val radius = getDimenPx(R.dimen._10_dp).toFloat()
            itemLabelBinding.background = GradientDrawable().applyGradient(
                bgColor,
                bgColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius, radius, radius, radius
            )
            val params = itemLabelBinding.layoutParams as? ViewGroup.MarginLayoutParams
            // Only chips after the first get a 6dp left margin, which spaces neighbours without
            // indenting the first chip.
            if (index > 0) {
                params?.leftMargin = getDimenPx(R.dimen._6_dp)
                itemLabelBinding.layoutParams = params
            }
            addView(itemLabelBinding)
        }
    }


    private fun showGuidePop(bubbleText: String?, anchorView: View) {
        bubbleText.run {
            // This return leaves showGuidePop itself, not just the run block, so null or empty
            // text builds no popup.
            if (TextUtil.isEmpty(bubbleText)) {
                return
            }
        }
        val locations = intArrayOf(0, 0)
        // Fills locations with the anchor's on-screen x and y; only the x value, locations[0], is
        // passed to show below.
        anchorView.getLocationOnScreen(locations)
        //宽度 198dp
        val build = GuidePop.Builder()
            .setText(bubbleText)
            .setShowArrow(true)
            .setWidth(getDimenPx(R.dimen._198_dp))
            .setOutsideTouchable(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setOffsetY(0)
        val guidePop = build
            .create(anchorView.context)
        // show receives the anchor, 0, the __6_dp dimension and the anchor's screen x, in that
        // order.
        guidePop.show(
            anchorView,
            0,
            getDimenPx(R.dimen.__6_dp),
            locations[0]
        )
    }


}
