/*
 * Brings the app's task to the front. Both bringToFront variants take the top activity from
 * LauncherPages through AppFacade and return early when there is none. Otherwise they ask
 * ActivityManager to move that activity's task forward, and any exception is logged rather than
 * thrown. The two variants differ only in where the context comes from and which logger they use.
 * bringToFrontIfBackground checks foreground state first and only then calls the context variant
 * with the app context.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.tools.utils.ForegroundUtil
import com.peltelin.driver.util.PrivacyHookUtil

class AppUtil {

    companion object {

        /**
         * 将本App提到前台
         */
        @JvmStatic
        fun bringToFront() {

            val topActivity = AppFacade.getTopFragmentActivity()
            // A null activity means there is no task id to move, so the call only logs and
            // returns.
            if (topActivity == null) {
                AppFacade.logInfo("bringActivityToFront fail")
                return
            }
            try {
                // If the lookup returns null or a non-ActivityManager value, this cast throws, and
                // the catch below handles it.
                val am = PrivacyHookUtil.getSystemServiceHooked(AppFacade.getAppContext(), Context.ACTIVITY_SERVICE) as ActivityManager

                // MOVE_TASK_WITH_HOME also places the home screen behind the task, so pressing
                // Back from it goes home.
                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                // This goes to logInfo, which keeps only the message.
                AppFacade.logInfo("AppUtil failed to bringActivityToFront. ", e)
            }

        }

        /**
         * 将本App提到前台
         * @param context
         */
        @JvmStatic
        fun bringToFront(context: Context) {

            val topActivity = AppFacade.getTopFragmentActivity()
            if (topActivity == null) {
                LogFacade.getInstance().log("bringActivityToFront fail")
                return
            }
            try {
                // It uses applicationContext, so passing an Activity still looks up the service
                // through the app context.
                val am = PrivacyHookUtil.getSystemServiceHooked(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager

                am.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)

            } catch (e: Exception) {
                // Unlike the no-argument variant, this passes a tag and the exception to the error
                // log.
                LogFacade.getInstance().error("AppUtil", "failed to bringActivityToFront. ", e)
            }

        }

        /**
         * App 不在前台时将其提到前台
         */
        @JvmStatic
        fun bringToFrontIfBackground() {
            val context = AppFacade.getAppContext()
            // The task is moved only when ForegroundUtil reports the app as not in the foreground.
            if (!ForegroundUtil.getInstance().isForeground(context)) {
                bringToFront(context)
            }
        }
    }
}
