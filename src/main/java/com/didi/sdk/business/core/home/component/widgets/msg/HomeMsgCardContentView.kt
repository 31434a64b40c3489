/*
 * A TextView that joins the text and sub text into one string and cuts it with an ellipsis at the
 * end once setTextLineAutoAdjust sets the line limit.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The body of a message card: the text, then the sub text on its own line when there is one.
 */
class HomeMsgCardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setContent(text: String?, subText: String?) {
        // Text "A" with sub "B" gives "A\nB"; a null or empty sub gives "A"; a null text with sub
        // "B" gives "\nB".
        this.text = if (subText.isNullOrEmpty()) text.orEmpty() else "${text.orEmpty()}\n$subText"
    }

    /** Keeps the content to [lines] lines. */
    fun setTextLineAutoAdjust(lines: Int) {
        maxLines = lines
    }
}
