/*
 * Binds a low-deal-rate card item into a RecyclerView row for a multitype adapter.
 * onCreateViewHolder inflates the view binding and wraps it in a ViewHolder, and onBindViewHolder
 * fills that binding from the item each time the row is bound. A click on the root goes to
 * onCardClick, which navigates and reports the click.
 */
package app.welrofen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import fl.LowDealRateCard
import gl.ItemLowDealRateBinding
import hl.Tracker
import me.drakeet.multitype.ItemViewBinder

/**
 * mContext is used both for the tint colour lookup and as the navigation context.
 */
class LowDealRateStatusViewBinder(private val mContext: Context) :
    ItemViewBinder<LowDealRateCard.Item, LowDealRateStatusViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val binding = ItemLowDealRateBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LowDealRateCard.Item) {
        // Runs on every bind, so a row that is recycled and bound again reports another exposure.
        Tracker.reportExposure(0, item.position)
        holder.binding.apply {
            tvTitle.text = item.title
            tvSubtitle.text = item.subtitle
            tvPrice.text = TextUtil.formatText(item.detail?.price, AppInfo.getInstance().getThemeColor())

            // A null detail makes the link check count as empty, which hides this view.
            if (item.detail?.link.isNullOrEmpty()) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.visibility = View.VISIBLE
            }
            tvDesc.text = item.detail?.desc
            if (item.detail?.link.isNullOrEmpty()) {
                ivMore.visibility = View.GONE
            } else {
                ivMore.visibility = View.VISIBLE
            }
            ivIcon.loadUrl(item.detail?.link)
            // A failed colour lookup is only logged, so binding continues with the rest of the
            // row.
            try {
                ivMore.imageTintList =
                    AppCompatResources.getColorStateList(mContext, R.color.main_color)
            } catch (e: Exception) {
                LogFacade.logger().log("LowDealRateStatusViewBinder ivMore imageTintList failed")
                e.printStackTrace()
            }
            // The listener is replaced on each bind, so a recycled holder always acts on its
            // current item.
            clRoot.setOnClickListener {
                onCardClick(item)
            }

            // A null items list gives a null size and falls to else, as does a size of three or
            // more, so both sub-layouts are hidden.
            when (item.items?.size) {
                1 -> {
                    layoutOne.visibility = View.VISIBLE
                    layoutTwo.visibility = View.GONE
                    tvName.text = item.items[0].name
                    tvValue.text = item.items[0].value
                    tvItemPrice.text = item.items[0].price
                    tvLink.text = item.items[0].link
                }
                2 -> {
                    layoutOne.visibility = View.GONE
                    layoutTwo.visibility = View.VISIBLE
                    tvName1.text = item.items[0].name
                    tvValue1.text = item.items[0].value
                    tvPrice1.text = item.items[0].price
                    tvLink1.text = item.items[0].link
                    tvName2.text = item.items[1].name
                    tvValue2.text = item.items[1].value
                    tvPrice2.text = item.items[1].price
                    tvLink2.text = item.items[1].link
                }
                else ->{
                    layoutOne.visibility = View.GONE
                    layoutTwo.visibility = View.GONE
                }
            }
        }
    }



    private fun onCardClick(item: LowDealRateCard.Item){
        // Navigation happens only for a non-empty link, but the click is reported either way, with
        // an empty string when detail or desc is null.
        if (!item.detail?.link.isNullOrEmpty()) {
            item.detail?.link?.let { RouteManager.getInstance().navigate(mContext, it) }
        }
        Tracker.reportClick(0, item.position, item.detail?.desc ?: "")
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views directly.
     */
    class ViewHolder(val binding: ItemLowDealRateBinding) : RecyclerView.ViewHolder(binding.root)
}
