/*
 * Base for permission handlers that checks runtime permissions, asks the system for them and
 * passes each outcome to subclass hooks for granted and denied. requestPermission runs the main
 * flow: already granted goes straight to onPermissionGranted, a rationale case or a
 * settings-required case goes straight to onPermissionDenied, and only otherwise is
 * onBeforeRequest called before the system request. showPermissionTips and hideTips share one tips
 * card on the decor view, found by the id permissionTips, so the result callbacks can hide what
 * onBeforeRequest may have shown. showDialog builds a two-button dialog through LoadingHelper.
 */
package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.ConfigItem
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Handler
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.business.api.PermissionApi.RequestCallback
import com.didi.sdk.business.api.PermissionApi.Requester
import com.didi.sdk.foundation.permission.PermissionReport
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.SystemPermissionChecker
import com.didi.sdk.tools.widgets.KfTextView

 abstract class AbsPermission : Requester, Handler {

    /**
     * With needPreHandle the subclass hooks get the result with a null callback, but only when an
     * activity can be found; the boolean is returned either way.
     */
    override fun checkAndHandle(
        activity: FragmentActivity?,
        permission: Permission,
        needPreHandle: Boolean
    ): Boolean {
        val context = null
        val permissionsToCheck = permission.permissionNames()
        var ok= SystemPermissionChecker.checkPermissions(context, permissionsToCheck)
        if(needPreHandle){
            val realActivity: FragmentActivity? = getActivity(activity)
            realActivity?.let { if(ok){onPermissionGranted(it, null, permission)} else {onPermissionDenied(it, null, permission)} }
        }
        return ok
    }

    /**
     * Returns true at the first permission name needing a rationale, so one such name among
     * several is enough.
     */
    fun shouldShowAnyRationale(activity: FragmentActivity, permission: Permission): Boolean {
        for (p in permission.permissionNames()) {
            if (SystemPermissionChecker.shouldShowRationale(activity, p)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns 0 only when every name is already granted; every other path returns -1, including
     * the one where a system request was started and its result arrives later through the
     * callback.
     */
    override fun requestPermission(
        activity: FragmentActivity,
        permission: Permission,
        callback: Callback?
    ): kotlin.Int {
        if (SystemPermissionChecker.checkPermissions(null, permission.permissionNames())) {
            onPermissionGranted(activity, callback, permission)
            return 0
        }
        // A rationale case is reported as denied and recorded without asking the system again.
        if (shouldShowAnyRationale(activity, permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionReport.record(permission)
            return -1
        }

        // A permission not marked permanently denied, for which PermissionReport says settings are
        // needed, is also denied here without a system request.
        if (!permission.isPermanentDenied && PermissionReport.isSettingsRequired(permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionReport.record(permission)
            return -1
        }


        // If starting the request throws, the tips card is hidden and the caller is told the
        // permission was denied, so a shown tip never stays on screen.
        try {
            onBeforeRequest(activity, permission)
            SystemPermissionChecker.requestPermission(activity, permission, object : Callback {
                override fun onDenied(permission: Permission) {
                    hideTips(activity)
                    PermissionReport.record(permission)
                    onPermissionDenied(activity, callback, permission)
                }

                override fun onGranted(permission: Permission) {
                    hideTips(activity)
                    onPermissionGranted(activity, callback, permission)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            hideTips(activity)
            onPermissionDenied(activity, callback, permission)
        }
        return -1
    }

    fun showPermissionTips(
        activity: FragmentActivity,
        title: String,
        content: String
    ) {
        // Does nothing when the decor view is not a FrameLayout.
        val decorView = activity.window.decorView
        val decor: FrameLayout? = if (decorView is FrameLayout) decorView else null
        decor?.let {
            val layoutId = if(useHhTipsLayout())
                R.layout.hh_layout_permission_tips_card else
                R.layout.kf_layout_permission_tips_card
            // Reuses a card already on the decor, so repeated calls update the text rather than
            // adding a second card.
            var rootView = it.findViewById<View>(R.id.permissionTips)
            if(rootView == null) {
                rootView =
                    LayoutInflater.from(activity).inflate(layoutId, it, true)!!
            }
            rootView.findViewById<KfTextView>(R.id.permissionTipsTitleView)!!.text = title
            rootView.findViewById<KfTextView>(R.id.permissionTipsContentView)!!.text = content
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * A config value of exactly 1 selects the kf layout; a missing config item or any other value,
     * for example 0, selects the hh layout.
     */
    private fun useHhTipsLayout() :Boolean {
        val colorConfig: ConfigItem? = ConfigManager.getInstance().configItem
        val useKfLayout = colorConfig != null && colorConfig.value() == 1
        return !useKfLayout
    }

    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: DialogInfo.TrackEvent? =null
    ): DialogFragment? {
        // Title, content and page-show event may be null, and a button is added only for a
        // non-null label, so the dialog can have zero, one or two buttons.
        val builder = DialogInfo.Builder()
            .setTitle(title)
            .setContent(content)
            .setPageShowEvent(pageShowEvent)
        if (negativeBtn != null) {
            builder.addButton(
                DialogButtonInfo.Builder()
                    .setText(negativeBtn)
                    .setButtonType(2)
                    .build()
            )
        }
        if (positiveBtn != null) {
            builder.addButton(
                DialogButtonInfo
                    .Builder().setText(positiveBtn)
                    .setButtonType(1)
                    .setDismissOnClick(true)
                    .build()
            )
        }
        return LoadingHelper.getInstance().showDialog(activity, builder.build()
        ) { which: kotlin.Int, _: kotlin.Int, _: kotlin.String? ->
            // which == 1 is the positive button, anything else runs the negative action
            if (which == 1) {
                if (positiveClick != null) {
                    positiveClick.run()
                }
            } else {
                if (negativeClick != null) {
                    negativeClick.run()
                }
            }
        }
    }

    /**
     * Reports through either the hooks or the callback, never both: with needPreHandle the hooks
     * run and the callback is not used, and with no activity and no top activity nothing is
     * reported at all.
     */
    override fun requestPermissionWithCallback(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean, callback: RequestCallback?) {
        val granted = SystemPermissionChecker.checkPermissions(null, permission.permissionNames())
        if(needPreHandle){
            var realActivity:FragmentActivity? = getActivity(activity)
            realActivity?.let { if (granted) {onPermissionGranted(it, null, permission)} else {onPermissionDenied(it, null, permission)} }
        }
        else{
            if(granted){
                callback?.onGranted(permission)
            }
            else{
                callback?.onDenied(permission)
            }
        }
    }

    abstract fun onBeforeRequest(activity: FragmentActivity, permission: Permission)
    abstract fun onPermissionGranted(
        activity: FragmentActivity,
        callback: Callback?,
        permission: Permission
    )
    abstract fun onPermissionDenied(
        activity: FragmentActivity,
        callback: Callback?,
        permission: Permission
    )

    /**
     * Safe to call when no card was shown, since a missing view makes the chained call a no-op.
     */
    fun hideTips(activity: FragmentActivity) {
        val decorView = activity.window.decorView
        val decor: FrameLayout? = if (decorView is FrameLayout) decorView else null
        decor?.findViewById<View>(R.id.permissionTips)?.visibility = View.GONE
    }

    /**
     * Queued permissions are handed back to SystemPermissionChecker to be checked later; every
     * call then reports the denial using the permission's desc.
     */
    fun handleDeniedPermission(
        activity: FragmentActivity,
        permission: Permission,
        callback: Callback?
    ) {
        if (permission.isQueued) {
            SystemPermissionChecker.queuePermissionCheck(activity, permission, callback)
        }
        val perName = permission.desc
        PermissionReport.reportDenied(activity, perName)
    }

    /**
     * Returns the given activity, or else the top activity from AppContextHolder, or null when
     * neither exists.
     */
    fun getActivity(activity: FragmentActivity?):FragmentActivity?{
        var constantActivity = activity
        if (constantActivity == null) {
            constantActivity =
                AppContextHolder.getInstance().getTopActivity() ?: return null
        }
        return constantActivity
    }
}
