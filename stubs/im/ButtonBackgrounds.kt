// Stand-in for the UI kit's button styler (not served), in its top-level function form: the same work as ButtonStyler.apply.
package im

import android.view.View

fun applyBackground(view: View?, backgroundRes: Int, selected: Boolean, style: Int) {
    ButtonStyler.apply(view, backgroundRes, selected, style)
}
