/*
 * Shows one privilege item as a card with a title, an icon loaded from a URL, a category name, a
 * tag flow and a vertical list of detail rows. The MultiType adapter calls onCreateViewHolder to
 * inflate the card's binding and wraps it in Holder. It then calls onBindViewHolder for each item
 * to fill that binding. A tap on the card reports the item through the constructor callback and
 * then opens jumpUrl through RouteManager when it is not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import databinding.PrivilegeBoomSpecialChildBinding
import databinding.PrivilegeBoomTagBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import tagmodel.TagItem

class PrivilegeBoomSpecialChildViewHolder(
    private val clickCallback: (item: PrivilegeListResponse.Privilege.Item) -> Unit
) :
    ItemViewBinder<PrivilegeListResponse.Privilege.Item, PrivilegeBoomSpecialChildViewHolder.Holder>() {

    companion object {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = PrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, item: PrivilegeListResponse.Privilege.Item) {
        holder.binding.titleText.text = item.title
        holder.binding.nivOrderCategoryIcon.setImageUrl(item.iconUrl)
        holder.binding.categoryName.text = item.category
        // Tags are only passed on as a mutable list; anything else clears them
        holder.binding.tagFlowLayout.setTags(item.tags as? MutableList<TagItem>)
        // Detail rows are rebuilt on every bind, so the container is cleared first. Without this,
        // a recycled holder would keep the previous item's rows and add the new ones after them.
        holder.binding.tagContainer.removeAllViews()
        // This is the number of detail rows, or 0 when details is null; it is used only to find
        // the last row.
        val maxIndex = item.details?.size ?: 0
        item.details?.forEachIndexed { index, text ->
            val itemBinding =
                PrivilegeBoomTagBinding.inflate(LayoutInflater.from(holder.itemView.context))
            itemBinding.tagText.text = text
            // Every row except the last gets an 8dp bottom margin. For example, three details give
            // margins to indexes 0 and 1 only, and the last row keeps the layout params it was
            // inflated with.
            if (index < maxIndex - 1) {
                itemBinding.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = getDimenPx(R.dimen._8_dp)
                }
            }
            holder.binding.tagContainer.addView(itemBinding.root)
        }
        // The listener is set again on each bind so that it captures the item currently shown, not
        // one from an earlier bind of this recycled view.
        holder.binding.root.setOnClickListener {
            onItemClick(item, holder, it)
        }
    }

    /**
     * The callback runs before any navigation, so it fires even when jumpUrl is null or empty and
     * no page is opened.
     */
    private fun onItemClick(
        item: PrivilegeListResponse.Privilege.Item,
        holder: Holder,
        view: View
    ) {
        clickCallback.invoke(item)
        if (!TextUtil.isEmpty(item.jumpUrl)) {
            RouteManager.getInstance().openUrl(holder.itemView.context, item.jumpUrl ?: "")
        }
    }

    class Holder(val binding: PrivilegeBoomSpecialChildBinding) : RecyclerView.ViewHolder(binding.root)

}
