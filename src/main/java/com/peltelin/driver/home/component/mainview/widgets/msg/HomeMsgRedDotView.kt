/*
 * A plain view drawn with a red-dot drawable, whose visibility follows an unread count.
 */
package com.peltelin.driver.home.component.mainview.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.peltelin.driver.R

/**
 * The red dot over the message-centre button: shown while unread messages wait.
 */
class HomeMsgRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(R.drawable.shape_home_msg_red_dot)
    }

    fun setUnreadCount(count: Int) {
        // A count of zero or less hides the dot, and INVISIBLE keeps its space in the layout.
        visibility = if (count > 0) VISIBLE else INVISIBLE
    }
}
