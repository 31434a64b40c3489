/*
 * Adds an order-boom reminder for a CalendarNoticeInfo and reports the outcome through a
 * CalendarNoticeApi.Callback. addNotice wraps the caller's callback, so every outcome passes
 * through notifyAddResult, which forwards it and shows a success or failure toast. When
 * notifications are enabled, the flow requests login and then calls the add API. When they are
 * disabled, it shows a permission dialog; on action 1 it opens system settings and registers a
 * listener that calls the add API once permission is found enabled. The network call runs in
 * GlobalScope behind a loading indicator that both response paths dismiss.
 */
package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.LoginManager
import com.didi.sdk.business.api.NotificationPermissionManager
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.CalendarNoticeApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.toEventParams
import com.didi.sdk.business.core.home.util.CalendarUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.foundation.tools.getStringOrEmpty
import com.didi.sdk.tools.utils.ActivityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 订单轰炸闹钟提醒管理类
 */
object BoomNoticeManager {

    /**
     * Forwards the result to the caller before choosing the toast. success must be non-null here
     * because it is force-unwrapped.
     */
    private fun notifyAddResult(callback: CalendarNoticeApi.Callback?, success: Boolean?) {
        callback?.onResult(success)
        if (success!!) {
            ToastHelper2.instance().showSuccess(getStringOrEmpty(R.string.hh_home_add_notice_success))
        } else {
            ToastHelper2.instance().showError(getStringOrEmpty(R.string.hh_home_add_notice_fail))
        }
    }

    /**
     * 请求添加轰炸提醒，在未开启通知权限弹窗引导流程后调用，用于处理引导结果
     */
    private fun handleDialogResult(
        callback: CalendarNoticeApi.Callback?,
        info: CalendarNoticeInfo?,
        action: Int,
        index: Int,
        message: String?
    ) {
        // Only action 1 continues the flow. Any other action ends it by reporting false, which the
        // wrapped callback turns into a failure toast.
        if (action == 1) {
            // Settings are opened before the listener is registered. The lambda shows an error
            // toast if opening settings fails, but the listener is still registered afterwards.
            NotificationUtil.openSettings {
                ToastHelper2.instance().showError(getStringOrEmpty(R.string.hh_home_notification_open_setting_fail_tip))
            }
            // The registered listener re-checks permission when told of state 1. Only then does it
            // call the add API, and it goes there directly, skipping the login request that the
            // enabled-permission path makes.
            NotificationPermissionManager.instance().register(
                NotificationPermissionCallback(
                    callback,
                    {
                        callApiAddOrderBoomNotice(info, callback)
                    }
                )
            )
        } else {
            callback?.onResult(false)
        }
    }

    /**
     * 调用添加轰炸提醒接口
     */
    private fun callApiAddOrderBoomNotice(
        info: CalendarNoticeInfo?,
        callback: CalendarNoticeApi.Callback?
    ) {
        // The loading indicator is shown before the coroutine starts. Each response method
        // dismisses it before reporting, so both the error path and the response path clear it.
        LoadingHelper.instance().show()
        GlobalScope.launch {
            // A null info still sends the request, with empty strings for orderId and bizType.
            OrderBoomBiz().addOrderBoomNotice(
                info?.orderId ?: "",
                info?.bizType ?: "",
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveError(
                        id: String?,
                        response: BaseNetResponse?
                    ) {
                        LoadingHelper.instance().dismiss()
                        callback?.onResult(false)
                    }

                    override fun onReceiveResponse(
                        id: String?,
                        result: BaseNetResponse?
                    ) {
                        LoadingHelper.instance().dismiss()
                        // errno 为 0 代表成功
                        val success = result != null && result.errno == 0
                        callback?.onResult(success)
                    }
                })
        }
    }

    /**
     * Entry point for adding a reminder. The wrapper makes every outcome produce a toast,
     * including a refused dialog, an invalid activity and a failed request.
     */
    fun addNotice(info: CalendarNoticeInfo?, callback: CalendarNoticeApi.Callback?) {
        val resultCallback: CalendarNoticeApi.Callback = CalendarNoticeApi.Callback { success ->
            notifyAddResult(callback, success)
        }
        // 通知权限检测
        if (!NotificationUtil.isEnabled()) {
            // Returning here stops the login-then-add path from also running while the permission
            // flow is pending.
            handleNotificationProcess(info, resultCallback)
            return
        }
        requestLoginThenAdd(info, resultCallback)
    }

    private fun requestLoginThenAdd(
        info: CalendarNoticeInfo?,
        callback: CalendarNoticeApi.Callback?
    ) {
        // Login is requested for the current user's id. Both the success and the failure outcome
        // go on to call the add API.
        ConfigManager.instance().requestLogin(
            ConfigManager.instance().userInfo().userId,
            object : LoginManager.Callback {
                override fun onSuccess(permission: LoginManager.Result?) {
                    callApiAddOrderBoomNotice(info, callback)
                }

                // On failure the add API is still called. The calendar event derived from info is
                // then deleted, but only when toEventParams returns a non-null event.
                override fun onFail(permission: LoginManager.Result?) {
                    callApiAddOrderBoomNotice(info, callback)
                    // 删除对应的日历提醒
                    val event = info.toEventParams()
                    if (event != null) {
                        CalendarUtil.deleteEvent(event)
                    }
                }
            })
    }

    /**
     * 显示订单轰炸闹钟通知权限弹窗
     */
    private fun handleNotificationProcess(
        info: CalendarNoticeInfo?,
        callback: CalendarNoticeApi.Callback?
    ) {
        // Without a valid current activity the dialog cannot be shown, so the flow fails at once
        // with false.
        val currentActivity = AppContextHolder.instance().currentActivity()
        if (ActivityUtils.isInvalid(currentActivity)) {
            callback?.onResult(false)
            return
        }
        val dialogBuilder = DialogServiceProvider.DialogInfo.Builder()
            .title(getStringOrEmpty(R.string.hh_home_notification_permission_tips_window_title))
            .message(getStringOrEmpty(R.string.hh_home_notification_permission_tips_window_content))
            .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .text(getStringOrEmpty(R.string.hh_home_not_open))
                .style(2)
                .build())
            .addButton(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .text(getStringOrEmpty(R.string.hh_home_go_open))
                .style(1)
                .autoDismiss(true)
                .build())
        // The dialog's button handler routes its action into handleDialogResult. A null return
        // from showDialog means nothing was shown, and that is reported as false.
        val dialog = LoadingHelper.instance().showDialog(currentActivity, dialogBuilder.build()
        ) { action, index, message ->
            handleDialogResult(callback, info, action, index, message)
        }
        if (dialog == null) {
            callback?.onResult(false)
        }
    }

    /**
     * 通知权限变更回调
     */
    private class NotificationPermissionCallback(private val callback: CalendarNoticeApi.Callback?, private val callApiAddNotice: () -> Unit): AppLog.Listener {
        /**
         * Only state 1 is handled. The listener unregisters itself first so it acts at most once,
         * then reads the current permission: if enabled it runs callApiAddNotice, otherwise the
         * callback gets false. Any other state leaves it registered and waiting.
         */
        override fun onStateChanged(state: Int) {
            when (state) {
                1 -> {
                    // 取消监听
                    NotificationPermissionManager.instance().unregister(this)
                    // 判断权限是否开启
                    val enableNotification = NotificationUtil.isEnabled()

                    if (enableNotification) {
                        // 权限已开启，调用添加接口
                        callApiAddNotice()
                    } else {
                        // 权限未开启
                        callback?.onResult(false)
                    }
                }
                else -> {}
            }
        }
    }
}
