/*
 * Shows one privilege item as a card with a title and two text lines styled by TextUtil.highlight.
 * The adapter inflates the binding in onCreateViewHolder and fills it in onBindViewHolder. A tap
 * reports the item through the constructor callback and then routes to jumpUrl when it is not
 * empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import databinding.PrivilegeBoomSpecialBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.getColorOrDefault
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

class PrivilegeBoomSpecialViewHolder(
    private val clickCallback: (item: PrivilegeListResponse.Privilege.Item) -> Unit
) :
    ItemViewBinder<PrivilegeListResponse.Privilege.Item, PrivilegeBoomSpecialViewHolder.Holder>() {

    companion object {
        /**
         * The color is looked up once, when the companion is first used, and is then shared by
         * both text lines of every card this binder fills.
         */
        private val HIGHLIGHT_COLOR = getColorOrDefault(R.color.color_FA6528)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = PrivilegeBoomSpecialBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, item: PrivilegeListResponse.Privilege.Item) {
        holder.binding.titleView.text = item.title
        // Both lines go through the same highlight call with the same size, color and flag, so
        // only the source text differs between them.
        holder.binding.firstTextView.text =
            TextUtil.highlight(
                item.firstText,
                24,
                HIGHLIGHT_COLOR,
                true
            )
        holder.binding.secondTextView.text =
            TextUtil.highlight(
                item.secondText,
                24,
                HIGHLIGHT_COLOR,
                true
            )
        holder.binding.root.setOnClickListener {
            onItemClick(item, holder, it)
        }
    }

    /**
     * The callback is invoked first, so it runs on every tap, whether or not a page is then
     * opened.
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

    class Holder(val binding: PrivilegeBoomSpecialBinding) : RecyclerView.ViewHolder(binding.root)

}
