/*
 * Gives a TextView a highlight look, with its drawable and white text, or a normal look, with its
 * drawable and black text.
 */
package em

import android.graphics.Color
import android.widget.TextView
import com.didi.sdk.business.view.R

fun TextView.applyHighlightStyle() {
    im.applyBackground(
        this,
        R.drawable.hh_shape_bg_btn_highlight, true, 3
    )
    setTextColor(Color.WHITE)
}

fun TextView.applyNormalStyle() {
    im.applyBackground(
        this,
        R.drawable.hh_shape_bg_btn_normal, true, 3
    )
    setTextColor(Color.BLACK)
}
