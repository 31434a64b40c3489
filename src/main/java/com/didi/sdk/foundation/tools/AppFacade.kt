/*
 * Wraps business-layer singletons behind static helpers so that Java callers can use them without
 * calling getInstance themselves. Each function looks up its singleton on every call and returns
 * that singleton's value unchanged, so the class itself holds no state. @JvmStatic exposes the
 * functions as static methods. @JvmOverloads adds overloads that take only a message.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LauncherPages
import com.didi.sdk.business.api.LifecycleCallbacks
import com.didi.sdk.business.api.LifecycleManager
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.ServiceManager

/**
 * 对业务层各单例接口的静态封装。
 */
class AppFacade {
    /**
     * The companion has no fields, so every result reflects whatever instance the singleton's
     * getInstance returns at the moment of the call.
     */
    companion object {

        @JvmStatic
        fun getCurrentFragmentActivity(): FragmentActivity? {
            // This may be null. It asks AppContextHolder for the activity, while
            // getTopFragmentActivity asks LauncherPages instead.
            return AppContextHolder.getInstance().currentFragmentActivity
        }

        @JvmOverloads
        @JvmStatic
        fun logError(msg: String?, throwable: Throwable? = null) {
            // Unlike logInfo, this passes both the message and the throwable on to LogFacade.
            LogFacade.getInstance().error(msg, throwable)
        }

        @JvmStatic
        fun getPackageName3(): String {
            return AppInfo.getInstance().packageName
        }

        @JvmStatic
        fun getVersionCode(): Int {
            return AppInfo.getInstance().versionCode
        }

        @JvmStatic
        fun lookupByName(name: String) = ServiceManager.getInstance().getService(name)

        @JvmStatic
        fun getAppName3(): String {
            return AppInfo.getInstance().appName
        }

        @JvmStatic
        fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo) =
            LoadingHelper.getInstance().createDialogFragment(context, dialogInfo)

        @JvmStatic
        fun getTopFragmentActivity(): FragmentActivity? {
            // This may be null. AppUtil.bringToFront uses this activity's taskId to pick which
            // task to move.
            return LauncherPages.getInstance().getTopActivity()
        }

        @JvmStatic
        fun registerListener(listener: LifecycleCallbacks.Listener) {
            LifecycleManager.getInstance().addListener(listener)
        }

        @JvmStatic
        fun getLauncherPageClass(): Class<out Activity> {
            return LauncherPages.getInstance().launcherPageClz
        }

        @JvmStatic
        fun getInnerLauncherPageClass(): Class<out Activity> {
            return LauncherPages.getInstance().innerLauncherPageClz
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfo.getInstance().isDebuggable
        }

        @JvmStatic
        fun getAppContext(): Context {
            return AppContextHolder.getInstance().appContext
        }

        @JvmStatic
        fun getApp(): Application {
            return AppContextHolder.getInstance().app
        }

        // throwable 参数不会被记录，只输出 msg
        @JvmOverloads
        @JvmStatic
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            LogFacade.getInstance().info(msg)
        }
    }
}
