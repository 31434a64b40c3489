/*
 * Base holder for a row of the address lists; each subclass fills the row's views.
 */
package app.address2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the address lists; binds the data of its item.
 */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * itemData may be null; position is the row index the caller passes in.
     */
    abstract fun bind(itemData: ItemData?, position: Int)

    /** One row's data. */
    class ItemData(val data: Any?)
}
