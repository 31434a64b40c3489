/*
 * A one-line TextView ending in an ellipsis. setTitle records whether there is a subtitle, and
 * setMaxEms reads that flag, so call setTitle first or the width cap follows the previous title.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The title line of a message card: the title, followed by the subtitle when there is one.
 */
class HomeMsgCardTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var hasSubTitle = false

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setTitle(title: String?, subTitle: String?) {
        hasSubTitle = !subTitle.isNullOrEmpty()
        // Title and subtitle are joined by one space; a null title with subtitle "B" gives " B".
        text = if (hasSubTitle) "${title.orEmpty()} $subTitle" else title.orEmpty()
    }

    /** Caps the title alone at [title] ems; with a subtitle, title and subtitle together at [total]. */
    fun setMaxEms(title: Int, subTitle: Int, total: Int) {
        // Example: title 6, subTitle 4, total 8 gives min(8, 10) = 8 ems with a subtitle, and 6
        // without one.
        maxEms = if (hasSubTitle) minOf(total, title + subTitle) else title
    }
}
