// Stand-in for the trip-recording SDK's holder (host not rebuilt): keeps the managers the app hands the recorder, the recorder's listeners and log, and the signed-in driver's details.
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.util.Log
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.DeviceInfoProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import java.io.File
import com.didi.sdk.business.api.AppInfo as BizAppInfo

object AudioRecordBizHolder {
    private var context: Context? = null
    private var managers: AudioRecordBizManagers? = null
    private var checker: MicPermissionChecker? = null
    private val listenerManager = ListenerManager()
    private val logger = Logger()
    private val appInfo = AppInfo()

    /** Takes the app's managers; the first call starts the microphone checks on them. */
    @JvmStatic
    fun init(context: Context, managers: AudioRecordBizManagers) {
        this.context = context.applicationContext ?: context
        this.managers = managers
        if (checker == null) {
            checker = MicPermissionChecker(
                { AppContextHolder.getInstance().getTopActivity() },
                BizPassportManagerDelegate(managers.passportManager),
                BizOnlineStateManagerDelegate(managers.onlineStateManager),
                BizOrderServingManagerDelegate(managers.orderServingManager),
                BizViewServiceDelegate(managers.viewService)
            )
        }
    }

    @JvmStatic
    fun getContext(): Context = context ?: AppContextHolder.getInstance().getAppContext()

    @JvmStatic
    fun getAppContext(): Context = getContext()

    @JvmStatic
    fun getListenerManager(): ListenerManager = listenerManager

    @JvmStatic
    fun getLogger(): Logger = logger

    fun getAppInfo(): AppInfo = appInfo

    fun getBusinessId(): String = BusinessEnv.getInstance().getBusinessId() ?: ""

    fun getLocale(): String = BizAppInfo.getInstance().getLanguage()

    fun getChannel(): String = BizAppInfo.getInstance().getChannel()

    fun getUserId(): String? = BusinessEnv.getInstance().getUid()

    fun getToken(): String? = BusinessEnv.getInstance().getToken()

    fun isLogEnabled(): Boolean = BizAppInfo.getInstance().isDebuggable()

    /** The order being served, or null. */
    fun getCurrentOrder(): BizOrderServingManager.BizOrder? = managers?.orderServingManager?.servingOrder

    /** Recording outside an order is the default scene. */
    fun isDefaultScene(): Boolean = getCurrentOrder() == null

    /** No upload server is in the tree, so an upload fails and the recording stays for a later try. */
    fun getAudioUploader(): BizAudioUploader = BizAudioUploader { path, _, callback ->
        logger.error("no upload server for $path")
        callback.onFailed()
    }

    /** The app as the recorder reports it. */
    class AppInfo internal constructor() {
        fun getAppVersion(): String = BizAppInfo.getInstance().getVersionName()

        fun getAppType(): Int = BizAppInfo.getInstance().getBizType()

        fun getDeviceId(): String = DeviceInfoProvider.getInstance().getDeviceId() ?: ""

        fun getBuildNumber(): Int = BizAppInfo.getInstance().getVersionCode()

        fun getCacheDir(): File = getContext().cacheDir

        fun getTimeMillis(): Long = System.currentTimeMillis()
    }

    /** The recorder's log, written to the system log. */
    class Logger internal constructor() {
        fun info(msg: String) {
            Log.i(TAG, msg)
        }

        fun error(msg: String, throwable: Throwable? = null) {
            Log.e(TAG, msg, throwable)
        }

        fun log(msg: String) = info(msg)

        fun log(msg: String, e: Throwable?) = error(msg, e)
    }

    /** The listeners of the recorder, told of the app's changes and of the recording's. */
    class ListenerManager internal constructor() {
        private val onlineStateListeners = OnlineStateListenersFactory()
        private val loginStateListeners = LoginStateListenersFactory()
        private val orderListeners = OrderOrStateListenersFactory()
        private val recordStateListeners = RecordStateListenersFactory()
        private val recordErrorListeners = RecordErrorListenersFactory()

        fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
            onlineStateListeners.add(listener)
        }

        fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
            loginStateListeners.add(listener)
        }

        fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
            orderListeners.add(listener)
        }

        fun addAudioRecordStateListener(listener: AudioRecordStateListener) {
            recordStateListeners.add(listener)
        }

        fun addAudioRecordErrorListener(listener: AudioRecordErrorListener) {
            recordErrorListeners.add(listener)
        }

        fun notifyOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) =
            onlineStateListeners.forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }

        fun notifyLoginStateChanged(isLogin: Boolean) = loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }

        fun notifyOrderOrStateChanged(order: BizOrderServingManager.BizOrder) =
            orderListeners.forEach { it.onOrderOrStateChanged(order) }

        fun notifyAudioRecordStart() = recordStateListeners.forEach { it.onAudioRecordStart() }

        fun notifyAudioRecordStop() = recordStateListeners.forEach { it.onAudioRecordStop() }

        fun notifyMicPermissionGranted() = logger.info("microphone permission granted")

        fun notifyMicPermissionDenied() = logger.info("microphone permission denied")
    }

    private const val TAG = "AudioRecord"
}
