/*
 * Builds a deduction row in code: a horizontal line of name, value and check box, then a
 * description line and a holder for a goods card. bind fills the row from a fee item and sets the
 * check box visibility. The click wiring must follow bind because it reads that visibility. reset
 * clears the texts and the card so the view can be reused.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.view.onecar.ICardView

/** A deduction row of the pay page: name, amount, a check box (or a link arrow) and the goods card. */
class UniversalTopAreaView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val nameView = TextView(context)
    private val valueView = TextView(context)
    private val descView = TextView(context)
    private val checkBox = CheckBox(context)
    private val cardContainer = FrameLayout(context)

    var cardView: ICardView? = null
        set(value) {
            field = value
            cardContainer.removeAllViews()
            (value as? View)?.let { card ->
                (card.parent as? FrameLayout)?.removeView(card)
                cardContainer.addView(card)
            }
        }

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        // Zero width with weight 1 lets the name take the free space, which pushes the value and
        // the check box to the end.
        nameView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        row.addView(nameView)
        row.addView(valueView)
        row.addView(checkBox)
        addView(row)
        addView(descView)
        addView(cardContainer)
    }

    /** Shows the item; a link row shows an arrow instead of a check box, the desc line only when asked. */
    fun bind(item: TotalFeeItem, hasLink: Boolean, showDesc: Boolean) {
        nameView.text = item.name
        // Example: a value of "12" on a link row shows "12 >", and a null value shows " >".
        valueView.text = if (hasLink) "${item.value ?: ""} >" else item.value
        descView.text = item.desc
        descView.visibility = if (showDesc && !item.desc.isNullOrEmpty()) VISIBLE else GONE
        checkBox.visibility = if (!hasLink && item.selectable) VISIBLE else GONE
    }

    fun setCheckboxSelected(selected: Boolean) {
        checkBox.isChecked = selected
    }

    /** A link row has no check box: the whole row takes the click. */
    fun setCheckboxOnClickListener(listener: View.OnClickListener?) {
        checkBox.setOnClickListener(listener)
        if (checkBox.visibility != VISIBLE) {
            setOnClickListener(listener)
        }
    }

    /**
     * The check box keeps its checked state and visibility until the next bind or
     * setCheckboxSelected.
     */
    fun reset() {
        cardView = null
        nameView.text = null
        valueView.text = null
        descView.text = null
        descView.visibility = GONE
    }
}
