/*
 * Home page header view that inflates the title layout below the status bar and routes taps on the
 * personal-center and message-center buttons. Both buttons share one click handler, which ignores
 * rapid repeat taps, records a tracking event, then opens the matching screen.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver

import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.gsui.main.DriverActivity
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.HomeTrack

class HomeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {


    init {
        // Top padding equals the status bar height, so the content sits below it while the
        // background still draws behind it.
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        LayoutInflater.from(getContext()).inflate(
            R.layout.layout_home_title_view,
            this,
            true
        )

        findViewById<NetImageView>(R.id.personalCenterBtn)?.setOnClickListener(this)
        findViewById<NetImageView>(R.id.msgCenterBtn)?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // 防止频繁快速点击
        val id = v?.id?.takeUnless { FastClickGuard.isFastClick() }
        when (id) {
            com.peltelin.driver.seven.R.id.personalCenterBtn -> {
                HomeTrack.trackPersonalCenterClick()
                context.startActivity(
                    Intent(context, DriverActivity::class.java)
                )
            }
            com.peltelin.driver.seven.R.id.msgCenterBtn -> {
                HomeTrack.trackMsgCenterClick()
                MsgBoxActivity.start(context)
                // The unread dot is hidden once the message box opens; INVISIBLE keeps its layout
                // space.
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView)?.visibility = View.INVISIBLE
            }
        }
    }
}
