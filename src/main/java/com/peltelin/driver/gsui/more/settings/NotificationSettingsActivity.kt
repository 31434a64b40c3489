/*
 * Screen that shows whether notifications are enabled. onCreate builds a title bar with a back
 * action and routes clicks on titleView to onClick. onClick opens the notification settings and
 * passes a lambda that shows a guide titled with the notification_msg text. actionStart launches
 * the screen from any context, including a null one.
 */
package com.peltelin.driver.gsui.more.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.GuideManager
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.NotificationUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class NotificationSettingsActivity : BaseRawActivity(), View.OnClickListener {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.titleConfig = BaseRawActivity.TitleConfig.Builder().setTitleBack(true).build()
        this.setContentView(R.layout.activity_notification_settings)
        this.titleBar.setTitleHasBack(this.getString(R.string.notification_msg), TitleBackClickListener(this))
        (this.findViewById<View>(R.id.titleView) as KfTextView).setOnClickListener(this)
    }

    protected override fun onStart() {
        super.onStart()
        // Re-reading in onStart, not onCreate, refreshes the labels each time the screen becomes
        // visible again, such as after returning from system settings.
        refreshView(NotificationUtils.isNotificationEnabled())
    }

    private fun refreshView(isAllow: Boolean) {
        if (isAllow) {
            (findViewById<View>(R.id.statusView) as KfTextView).setText(R.string.opened_already)
            (findViewById<View>(R.id.descView) as KfTextView).setText(R.string.notification_allow_tips)
            // The early return stops the disallow texts below from overwriting the allow texts.
            return
        }
        (findViewById<View>(R.id.statusView) as KfTextView).setText(R.string.closed_already)
        (findViewById<View>(R.id.descView) as KfTextView).setText(R.string.notification_disallow_tips)
    }

    override fun onClick(view: View?) {
        // The clicked view is ignored, so every click routed here does the same thing.
        NotificationUtils.requestSettings(this) { GuideManager.getInstance().showGuide(this@NotificationSettingsActivity, this@NotificationSettingsActivity.getString(R.string.notification_msg)) }
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context?) {
            // A null context falls back to the application context.
            var context: Context? = context
            if (context == null) {
                context = ContextProviderService.getInstance().getAppContext()
            }
            val intent = Intent(context, NotificationSettingsActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If the application context is also null, this throws a NullPointerException.
            context!!.startActivity(intent)
        }
    }
}
