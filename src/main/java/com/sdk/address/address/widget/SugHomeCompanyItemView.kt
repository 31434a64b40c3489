package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One common address entry (home or company) of the suggestion page: its address and a "more"
 * button; a tap on either is handed to the item listener.
 */
class SugHomeCompanyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ItemClickListener {
        fun onClickItem()
        fun onClickMore()
    }

    private val contentView = TextView(context)
    private val moreView = TextView(context)
    private var listener: ItemClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        moreView.text = "…"
        addView(moreView)
        setOnClickListener { listener?.onClickItem() }
        moreView.setOnClickListener { listener?.onClickMore() }
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }
}
