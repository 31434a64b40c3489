/*
 * Watches login, online, order and recording events and keeps checking whether the app holds
 * microphone permission, showing a scene-specific dialog and notifying permission listeners when
 * the result calls for it. Public calls and listener events pick a scene. mapScene folds the
 * caller-facing scenes 4 and 5 into 1, 2 or 3, and checkMicPermission or
 * performRequestMicPermission then resolve a page and hand the result to a fresh
 * CheckCallbackDelegate. That delegate forwards to the caller's callback, then compares against a
 * grant state shared by all delegates, so non-forced checks only show dialogs and notify listeners
 * when the state changes. While recording, online or serving, a 10-second poll on Schedulers
 * re-runs the check and reschedules itself until canCheckMicPermission says no.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.ExtendRecordControlApollo
import com.didi.sdk.tools.utils.PermissionSettingsHelper
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.SoftReference

/**
 * Registers itself in init for five listener types, so constructing one instance is enough to wire
 * it up; the top-activity lambda is called again at each check, so the page used is whichever is
 * on top at that moment.
 */
internal class MicPermissionChecker(
    private val _acquireTopActivity: () -> FragmentActivity?,
    private val _passportManager: BizPassportManagerDelegate,
    private val _onlineStateManager: BizOnlineStateManagerDelegate,
    private val _orderServingManager: BizOrderServingManagerDelegate,
    private val _bizViewService: BizViewServiceDelegate
) : BizOnlineStateManager.OnlineStateChangedListener,
    BizPassportManager.LoginStateChangedListener,
    AudioRecordStateListener,
    AudioRecordErrorListener,
    BizOrderServingManager.OrderOrStateChangedListener {
    companion object {
        /**
         * Delay between polls; each poll that passes canCheckMicPermission posts the next one this
         * far ahead.
         */
        private const val PERMISSION_CHECK_INTERVAL = 10 * 1000L // 10 秒

        /**
         * onAudioRecordError treats only these error numbers as a start failure worth a permission
         * check; any other number is ignored.
         */
        private val ERROR_CODE_OF_START_RECORD =
            arrayOf(15, 5, 6, 7, 8)

        /**
         * Names only the mapped scenes 1 to 3 for logs; a scene 0 passed through mapScene
         * unchanged falls into the else branch here.
         */
        internal fun getMappedSceneName(@InternalMicPermisCheckScene scene: Int): String {
            return when (scene) {
                1 -> "出车前拦截映射场景"
                2 -> "听单中映射场景（无订单服务）"
                3 -> "订单服务中映射场景"
                else -> "未知映射场景"
            }
        }

        /**
         * Values of the shared curGrantState; UNKNOWN is only the starting value and is never
         * produced by a result, so the first non-forced result always counts as a change.
         */
        private const val PERMISSION_STATE_UNKNOWN = 0
        private const val PERMISSION_STATE_GRANTED = 1
        private const val PERMISSION_STATE_DENIED = 2

        /**
         * Names the caller-facing scenes before mapping, used only in log lines.
         */
        private fun getSceneName(@MicPermissionCheckScene scene: Int): String {
            return when (scene) {
                0 -> "默认场景"
                1 -> "出车前拦截场景"
                2 -> "听单中场景（无订单服务）"
                3 -> "订单服务中场景"
                4 -> "行程结束场景"
                5 -> "H5调用场景"
                else -> "未知场景"
            }
        }

        /**
         * Opens the app's settings page through PermissionSettingsHelper and passes a lambda that
         * shows the go-to-settings string via showToast; when that lambda runs is decided by the
         * helper.
         */
        @JvmStatic
        fun showMicPermissionTips(context: Context, showToast: (String) -> Unit) {
            PermissionSettingsHelper.openAppSettings(context) {
                showToast(context.getString(R.string.hh_mic_permission_tips_go_settings))
            }
        }

        /**
         * Every message is logged at error level with a class prefix, including routine progress
         * lines; requestMicPermission is the one path here that logs at info.
         */
        fun logError(msg: String, throwable: Throwable? = null) {
            AudioRecordBizHolder.getLogger()
                .error("MicPermissionChecker -> $msg", throwable)
        }
    }

    /**
     * Marks ints holding a mapped scene: the value mapScene returns and the value the internal
     * check paths and CheckCallbackDelegate take.
     */
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class InternalMicPermisCheckScene

    /**
     * One lazily built Runnable is reused for every post, so removeCallbacks in stopPollTimer
     * matches the same instance that startPollTimer and pollMicPermission posted.
     */
    private val _checkTask by lazy {
        Runnable {
            pollMicPermission()
        }
    }

    /**
     * Registration happens in the constructor, so listener callbacks can reach this object as soon
     * as it is built.
     */
    init {
        AudioRecordBizHolder.getListenerManager()
            .addOnlineStateChangedListener(this)
        AudioRecordBizHolder.getListenerManager()
            .addLoginStateChangedListener(this)
        AudioRecordBizHolder.getListenerManager()
            .addAudioRecordStateListener(this)
        AudioRecordBizHolder.getListenerManager()
            .addAudioRecordErrorListener(this)
        AudioRecordBizHolder.getListenerManager()
            .addOrderOrStateChangedListener(this)
    }

    /**
     * Turns scenes 4 and 5 into 1, 2 or 3 by asking the current online and serving state. For
     * example, scene 5 while serving gives 3, scene 5 while online but not serving gives 2, and
     * scene 4 while offline gives 1. Every other value, 0 to 3 included, is returned as is.
     */
    @InternalMicPermisCheckScene
    private fun mapScene(
        @MicPermissionCheckScene scene: Int
    ): Int {
        return when (scene) {
            // 行程结束场景：听单中 -> 听单中映射场景，否则 -> 出车前拦截映射场景
            4 -> if (_onlineStateManager.isOnline())
                2 else 1

            // H5调用场景：服务中 -> 订单服务中映射场景，听单中 -> 听单中映射场景，否则 -> 出车前拦截映射场景
            5 -> if (_orderServingManager.isServing())
                3 else {
                if (_onlineStateManager.isOnline()) 2 else 1
            }
            else -> scene
        }
    }

    internal fun dismissTipsDialog() { CheckCallbackDelegate.dismissTipsDialog() }

    /**
     * Gate for polling. Login is required first. Then, when ExtendRecordControlApollo is enabled,
     * only isExtendRecordActive decides. Otherwise being online is enough, and an offline driver
     * passes only while serving an order that can record.
     */
    private fun canCheckMicPermission(): Boolean {
        if (!_passportManager.isLogin()) {
            logError("不能check麦克风授权状态（未登录）")
            return false
        }
        if (ExtendRecordControlApollo.isEnabled()) {
            if (!_onlineStateManager.isExtendRecordActive()) {
                logError("不能check麦克风授权状态（没有缓存）/没出车")
                return false
            }
        } else {
            if (!_onlineStateManager.isOnline()) {
                if (!_orderServingManager.isServing()) {
                    logError("不能check麦克风授权状态（未出车&未服务）")
                    return false
                } else {
                    // When serving but getServingOrder returns null, the let block is skipped and
                    // the check is allowed.
                    _orderServingManager.getServingOrder()?.let { order ->
                        if (!order.canRecord()) {
                            logError("不能check麦克风授权状态（未出车&服务中&当前订单不能录音）")
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Reads the current permission from the app context without prompting; checkMicPermission
     * relies on this, so it never shows the system request itself.
     */
    fun queryMicPermission(): Boolean {
        val isGranted = MicPermissionCheckFragment.hasMicPermission(
            AudioRecordBizHolder.getContext()
        )
        logError("查询麦克风权限：$isGranted")
        return isGranted
    }

    /**
     * Schedules the first poll one interval ahead rather than checking at once.
     */
    private fun startPollTimer() {
        logError("开始定时任务（轮训麦克风授权状态）")
        Schedulers.postDelayed(
            _checkTask,
            delayMillis = PERMISSION_CHECK_INTERVAL // 10 秒
        )
    }

    private fun stopPollTimer() {
        logError("停止定时任务（轮训麦克风授权状态）")
        Schedulers.removeCallbacks(_checkTask)
    }

    /**
     * Runs on each tick. If the gate fails, it returns before reposting, which is how polling ends
     * on its own. Otherwise it checks with scene 3 when serving and 2 when not, without forcing,
     * and schedules the next tick.
     */
    private fun pollMicPermission() {
        logError("麦克风授权状态轮训任务触发")
        if (!canCheckMicPermission()) {
            logError("麦克风授权状态轮训任务取消")
            return
        } else {
            checkMicPermission(
                scene = if (_orderServingManager.isServing())
                    3 else 2,
                curPage = _acquireTopActivity(),
                callback = null,
                isForceNotify = false
            )
        }
        logError("麦克风授权状态轮训任务触发 -> 继续轮训")
        Schedulers.postDelayed(
            _checkTask,
            delayMillis = PERMISSION_CHECK_INTERVAL // 10 秒
        )
    }

    // ----------------------------------- api 调用：权限检查/权限请求 -----------------------------------

    fun triggerMicPermissionCheck(
        @MicPermissionCheckScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Only reads the current permission and never prompts. Because it is non-forced, the
        // dialog and listener notification happen only if the result differs from the shared grant
        // state, though the given callback is always called.
        val mappedScene = mapScene(scene)
        logError("触发检查麦克风权限：scene = ${getSceneName(scene)}, " +
                    "mappedScene = ${getMappedSceneName(mappedScene)}, callback = $callback")
        checkMicPermission(
            scene = mappedScene,
            curPage = curPage,
            callback = callback,
            isForceNotify = false
        )
    }

    fun requestMicPermission(
        @MicPermissionCheckScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Unlike triggerMicPermissionCheck, this asks the system through
        // MicPermissionCheckFragment and forces notification, so dialog handling and listener
        // calls run even when the state has not changed.
        val mappedScene = mapScene(scene)
        AudioRecordBizHolder.getLogger()
            .info("触发请求麦克风权限：scene = ${getSceneName(scene)}, " +
                    "mappedScene = ${getMappedSceneName(mappedScene)}, " +
                    "callback = $callback, curPage = ${curPage?.javaClass?.name}")
        performRequestMicPermission(
            scene = mappedScene,
            curPage = curPage,
            callback = callback,
            isForceNotify = true
        )
    }

    // ------------------------------------------- 核心逻辑 -------------------------------------------

    private fun performRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        // Falls back to the top activity. With no page, the caller gets onDenied directly,
        // bypassing CheckCallbackDelegate, so the shared grant state, dialog and listeners are
        // left untouched.
        val finalPage = curPage ?: _acquireTopActivity()
        if (finalPage == null) {
            logError("取消触发请求麦克风权限（当前页面非FragmentActivity）：" +
                        "scene = ${getMappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }

        logError("请求麦克风权限：scene = ${getMappedSceneName(scene)}, callback = $callback, " +
                    "isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
        // The delegate built here receives the fragment's result; the dismiss lambda passes the
        // page to getPermissionFloatCardView.
        MicPermissionCheckFragment.requestMicPermission(
            scene = scene,
            activity = finalPage,
            callback = createCheckCallback(
                scene = scene,
                isForceNotify = isForceNotify,
                callback = callback,
                curPage = finalPage
            ),
            dismiss = {
                _bizViewService.getPermissionFloatCardView(finalPage)
            }
        )
    }

    /**
     * Builds a new delegate per check. Each holds its own scene, page and caller callback, while
     * the dialog and grant state live in its companion and are shared.
     */
    private fun createCheckCallback(
        @InternalMicPermisCheckScene scene: Int,
        isForceNotify: Boolean,
        callback: MicPermissionCheckCallback?,
        curPage: FragmentActivity
    ): MicPermissionCheckCallback {
        return CheckCallbackDelegate(
            _scene = scene,
            _isForceNotify = isForceNotify,
            _callback = callback,
            _curPage = curPage,
            _bizViewService = _bizViewService,
            _onlineStateManager = _onlineStateManager
        )
    }

    private fun checkMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        // Same page fallback as the request path: with no page, the caller's onDenied is called
        // directly and shared state is not touched.
        val finalPage = curPage ?: _acquireTopActivity()
        if (finalPage == null) {
            logError("取消触发检查麦克风权限（当前FragmentActivity页面为空）：" +
                        "scene = ${getMappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }

        logError("检查麦克风权限：scene = ${getMappedSceneName(scene)}, callback = $callback, " +
                    "isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
        val cb = createCheckCallback(
            scene = scene,
            isForceNotify = isForceNotify,
            callback = callback,
            curPage = finalPage
        )
        // The query result is fed through the delegate as if it were a request result, so checks
        // and requests share one path for dialogs and listeners.
        if (queryMicPermission()) {
            cb.onGranted()
        } else {
            cb.onDenied()
        }
    }

    // ----------------------------- CheckCallbackDelegate权限请求回调 -----------------------------

    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val _scene: Int,
        private val _isForceNotify: Boolean,
        private val _callback: MicPermissionCheckCallback?,
        private val _curPage: FragmentActivity,
        private val _bizViewService: BizViewServiceDelegate,
        private val _onlineStateManager: BizOnlineStateManagerDelegate
    ) : MicPermissionCheckCallback {
        /**
         * The caller's callback is invoked before updateGrantState, so it runs even when the
         * shared state is unchanged and no dialog or listener notification follows.
         */
        override fun onGranted() {
            logError("${getMappedSceneName(_scene)}麦克风权限状态：已授权")
            _callback?.onGranted()
            updateGrantState(true)
        }

        override fun onDenied() {
            logError("${getMappedSceneName(_scene)}麦克风权限状态：已禁止")
            _callback?.onDenied()
            updateGrantState(false)
        }

        /**
         * Listener notification is posted to the main thread, so it may run after this call
         * returns.
         */
        private fun callbackListeners(isGranted: Boolean) {
            Schedulers.runOnMainThread {
                if (isGranted) {
                    AudioRecordBizHolder.getListenerManager().notifyMicPermissionGranted()
                } else {
                    AudioRecordBizHolder.getListenerManager().notifyMicPermissionDenied()
                }
            }
        }

        /**
         * Always dismisses the previously shown dialog first, even when the new result is granted,
         * so a grant clears an open tips dialog. The scene picks which dialog to show, and any
         * scene outside 0 to 3 stores a reference to null.
         */
        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            dismissTipsDialog()
            if (isGranted) return
            // Held through a SoftReference so the stored dialog can be collected; if it is,
            // dismissTipsDialog finds nothing to dismiss.
            latestTipsDialog = SoftReference(
                when (_scene) {
                    0 -> {
                        _bizViewService.showDefaultPermissionDialog(_curPage, _scene,
                            { showMicPermissionTips(_curPage) { _bizViewService.showToast(it) } })
                    }

                    1 -> {
                        _bizViewService.showBeforeStartPermissionDialog(_curPage, _scene,
                            { showMicPermissionTips(_curPage) { _bizViewService.showToast(it) } })
                    }

                    2 -> {
                        // Scene 2 asks the online state manager to check its state before its
                        // dialog is shown.
                        _onlineStateManager.checkOnlineState()
                        _bizViewService.showServingNoOrderPermissionDialog(_curPage, _scene,
                            { showMicPermissionTips(_curPage) { _bizViewService.showToast(it) } })
                    }

                    3 -> {
                        // For scene 3, the dialog action requests permission again with this same
                        // delegate as callback, so that result goes through updateGrantState
                        // again. It also opens the settings tips.
                        _bizViewService.showServingWithOrderPermissionDialog(_curPage, _scene,
                            { MicPermissionCheckFragment.requestMicPermissionAgain(
                                _scene, _curPage, this@CheckCallbackDelegate,
                                AudioRecordBizHolder.getLogger())
                                showMicPermissionTips(_curPage) {
                                    _bizViewService.showToast(it)
                                }
                            })
                    }

                    else -> null
                }
            )
        }

        /**
         * Example: with shared state GRANTED, a non-forced check that finds granted only writes a
         * log line. If it finds denied, the state becomes DENIED, the denied dialog is shown and
         * listeners get notifyMicPermissionDenied. Forced calls take the first branch every time.
         */
        private fun updateGrantState(isGranted: Boolean) {
            val grantState = if (isGranted)
                PERMISSION_STATE_GRANTED else PERMISSION_STATE_DENIED
            if (_isForceNotify || curGrantState != grantState) {
                curGrantState = grantState
                showTipsDialogIfNeed(isGranted)
                callbackListeners(isGranted)
            } else {
                logError("取消批量回调麦克风权限状态（未变化：$isGranted，且非强制回调）:" +
                            getMappedSceneName(_scene))
            }
        }

        companion object {
            /**
             * Shared by all delegates, so a dialog opened by one check is dismissed by the next
             * one or by MicPermissionChecker.dismissTipsDialog.
             */
            private var latestTipsDialog:
                    SoftReference<BizDialog?>? = null
            /**
             * Last reported state across all delegates; only updateGrantState writes it.
             */
            var curGrantState = PERMISSION_STATE_UNKNOWN

            fun dismissTipsDialog() {
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }
        }
    }

    // ----------------------------------- 监听器 -----------------------------------

    override fun onAudioRecordStart() {
        // 触发轮询检查麦克风授权状态
        startPollTimer()
    }

    /**
     * Resume only ever stops polling, under conditions close to those canCheckMicPermission uses
     * apart from login; while those conditions still hold, a running poll is left alone. Starting
     * recording, above, starts the poll.
     */
    override fun onAudioRecordResume() {
        if (ExtendRecordControlApollo.isEnabled()) {
            if (!_onlineStateManager.isExtendRecordActive()) {
                // 熄掉轮询检查麦克风授权状态
                stopPollTimer()
            }
        } else {
            if (!_onlineStateManager.isOnline()) {
                if (!_orderServingManager.isServing()) {
                    // 熄掉轮询检查麦克风授权状态
                    stopPollTimer()
                }
            }
        }
    }

    /**
     * Stopping recording starts the poll just as starting does, so permission keeps being watched
     * while the gate in pollMicPermission still passes.
     */
    override fun onAudioRecordStop() {
        // 触发轮询检查麦克风授权状态
        startPollTimer()
    }

    /**
     * Same stop rule as resume, with the online and serving tests nested the other way round;
     * every pair of values gives the same outcome.
     */
    override fun onAudioRecordPause() {
        if (ExtendRecordControlApollo.isEnabled()) {
            if (!_onlineStateManager.isExtendRecordActive()) {
                // 熄掉轮询检查麦克风授权状态
                stopPollTimer()
            }
        } else {
            if (!_orderServingManager.isServing()) {
                if (!_onlineStateManager.isOnline()) {
                    // 熄掉轮询检查麦克风授权状态
                    stopPollTimer()
                }
            }
        }
    }

    /**
     * Only the listed error numbers count, and a failure during a phone call is ignored. Otherwise
     * the current permission is checked as scene 3 with forced notification, so the dialog and
     * listeners run even if the state is unchanged.
     */
    override fun onAudioRecordError(errNo: Int) {
        if (errNo in ERROR_CODE_OF_START_RECORD) {
            // 通话中导致录音开启失败，无需处理
            if (CallStateReceiver.isCalling(
                AudioRecordBizHolder.getContext())) return
            // 检测麦克风授权状态，走一遍弹窗流程
            val topActivity = _acquireTopActivity()
            if (topActivity == null) {
                logError("录音启动失败(errCode=$errNo)，当做无麦克风权限处理" +
                            " -> 当前页面为空，取消处理")
                return
            }
            logError("录音启动失败(errCode=$errNo)，当做无麦克风权限处理")
            checkMicPermission(
                scene = 3,
                curPage = topActivity,
                callback = null,
                isForceNotify = true
            )
        }
    }

    override fun onOnlineStateChanged(
        isOnline: Boolean,
        triggeredBySetOnline: Boolean
    ) {
        logError("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")

        // Going online checks with forced notification when set manually or when no order is being
        // served, then starts polling in either case. Going offline keeps polling while serving;
        // otherwise it stops, except that when ExtendRecordControlApollo is enabled it stops only
        // if isExtendRecordActive is false.
        if (isOnline) {
            // 出车：检测麦克风授权状态，展示弹窗
            if (triggeredBySetOnline || !_orderServingManager.isServing()) {
                checkMicPermission(
                    scene = 2,
                    curPage = _acquireTopActivity(),
                    callback = null,
                    isForceNotify = true
                )
            }
            // 出车：触发麦克风授权状态的检测（轮训）
            startPollTimer()
        } else {
            if (_orderServingManager.isServing()) {
                // 服务中收车 -> 不关闭轮训
            } else {
                // 未服务收车 -> 关闭轮训
                if (ExtendRecordControlApollo.isEnabled()) {
                    if (!_onlineStateManager.isExtendRecordActive()) {
                        stopPollTimer()
                    }
                } else {
                    stopPollTimer()
                }
            }
        }
    }

    /**
     * Only unfinished orders that can record start the poll; finished orders, or ones that cannot
     * record, leave the poll as it is.
     */
    override fun onOrderOrStateChanged(order: BizOrder) {
        // 订单 or 服务状态变化了（未完单）-> 触发轮询麦克风授权状态的任务
        if (!order.isFinished() && order.canRecord()) {
            logError("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPollTimer()
        }
    }

    /**
     * Only isExtendRecordActive decides here, whether or not ExtendRecordControlApollo is enabled,
     * and it is read before logging. Logged in and active gives a non-forced check plus polling;
     * any other pair stops polling.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        val isOut = _onlineStateManager.isExtendRecordActive()
        logError("账户${if (isLogin) "已登录" else "已退登"}" +
                    "(${if (isOut) "无录音缓存/已出车" else "有录音缓存/已收车"})")
        if (isLogin && isOut) {
            checkMicPermission(
                scene = 2,
                curPage = _acquireTopActivity(),
                callback = null,
                isForceNotify = false
            )

            // 登录后：触发麦克风授权状态的检测（轮训）
            startPollTimer()
        } else {
            // 否则 -> 关闭轮询
            stopPollTimer()
        }
    }
}
