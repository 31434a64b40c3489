/*
 * Shows the home cards as a list in which only message cards get content. refresh passes the
 * adapter and the new list to HomeListAdapterRefresh, inside a runnable given to
 * Schedulers.runAsync. DiffCallback holds the rules for comparing the old and new card lists, and
 * mUpdateCallback is built from HomeListAdapterUpdateCallback on first use. Binding reads mList by
 * position, so mList has to hold the list the shown rows were counted from.
 */
package com.peltelin.driver.home.component.mainview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeItemApi
import com.didi.sdk.tools.utils.Schedulers
import viewholder.HomeNormalNewMsgViewHolder

/**
 * The home list, one row per card. A new card list is diffed against the shown one off the main
 * thread, and the changes are dispatched on it. A message card is shown by HomeNormalNewMsgViewHolder.
 */
class HomeListAdapter : RecyclerView.Adapter<HomeListAdapter.BaseViewHolder>() {
    var mList: List<AbsHomeCardData?> = emptyList()
    val mUpdateCallback: BatchingListUpdateCallback by lazy(HomeListAdapterUpdateCallback(this))

    fun refresh(list: List<AbsHomeCardData?>) {
        Schedulers.runAsync(Runnable { HomeListAdapterRefresh(this, list)() })
    }

    /**
     * Every row gets a message holder whatever its view type, because viewType is never read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HomeNormalNewMsgViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null card, a card that is not a HomeMsgCard, or a card built without its message
        // returns here without binding.
        val msg = (mList[position] as? HomeMsgCard)?.msg ?: return
        holder.bindData(HomeItemApi.ItemData(TYPE_MSG, msg), position)
    }

    override fun getItemCount() = mList.size

    companion object {
        /** The item type of a message card (one of the types BaseMsgHolder binds). */
        const val TYPE_MSG = 3
    }

    /** A row that binds the item data of its position. */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(itemData: HomeItemApi.ItemData, position: Int)
    }

    /** Cards match by id; their content matches when they are equal. */
    class DiffCallback(
        private val oldList: List<AbsHomeCardData?>,
        private val newList: List<AbsHomeCardData?>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Two null entries count as the same item, since both sides give a null id.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition]?.cardId == newList[newItemPosition]?.cardId

        /**
         * HomeMsgCard is a data class whose msg sits outside its constructor, so two cards with
         * equal id, title and text match here even when their messages differ.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
