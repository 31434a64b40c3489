/*
 * Binds one state item into a list row: a title, a time formatted for the app language, and an
 * action button that shows only when the item's action has non-empty text. Every bind reports a
 * show event with the item's position. A button click opens the action url through RouteManager
 * when that url is non-empty, then reports a click. onCreateViewHolder inflates the binding that
 * the holder keeps for all later binds.
 */
package kl

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import fl.StateItems.Item
import gl.ItemRalbeRaBinding
import hl.Tracker
import me.drakeet.multitype.ItemViewBinder

class StateItemBinder(private val mContext: Context) :
        ItemViewBinder<Item, StateItemBinder.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemRalbeRaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ItemViewHolder, item: Item) {
        Tracker.reportShow(1, item.position)
        holder.binding.let { binding ->
            binding.titleView.text = item.title
            binding.timeView.text = TextUtil.formatTime(item.timestamp, AppInfo.getInstance().getLanguage())
            // Rows are recycled, so both branches set the visibility; without the GONE branch a
            // row could keep an earlier item's button.
            if (!TextUtils.isEmpty(item.action?.text)) {
                binding.actionView.apply {
                    visibility = View.VISIBLE
                    setTextColor(resources.getColor(R.color.color_333333))
                    text = item.action?.text
                    setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                    // The listener is replaced on each bind, so it reads the current item. The
                    // click is reported even when no url opens, and null text is sent as an empty
                    // string.
                    setOnClickListener {
                        if (!TextUtils.isEmpty(item.action?.url)) {
                            item.action?.url?.let {
                                RouteManager.getInstance().openUrl(mContext, it)
                            }
                        }
                        val position = item.position
                        val text = item.action?.text
                        Tracker.reportClick(1, position, text ?: "")
                    }
                }
            } else {
                binding.actionView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ItemViewHolder = ItemViewHolder(
            ItemRalbeRaBinding.inflate(inflater, parent, false))
}
