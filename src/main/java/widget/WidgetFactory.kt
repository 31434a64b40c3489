/*
 * Declares a factory that builds a Widget from a Context and a dimEnable switch.
 */
package widget

import android.content.Context

interface WidgetFactory {
    fun create(context: Context, dimEnable: Boolean): Widget
}
