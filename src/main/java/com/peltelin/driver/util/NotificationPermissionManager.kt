/*
 * Requests notification permission on Android 13 and above for a logged-in driver who has not
 * granted it. If that driver denies it, the next request waits at least 30 days.
 * checkNotificationPermission returns early for each case that needs no prompt. Otherwise it asks
 * through ConfigManager. Only the denial callback writes a timestamp to persistent storage, and
 * the next check reads it back.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.StorageManager
import com.didi.sdk.foundation.tools.PermissionUtil

/**
 * 开启通知权限
 */
object NotificationPermissionManager {
    const val TAG = "MainPermissionManager -> "
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    /**
     * The 30L makes the product a Long. Its value, 2,592,000,000 ms, is larger than the Int
     * maximum.
     */
    private const val EXPIRED_DURATION_NOTIFICATION: Long = 30L * 24 * 60 * 60 * 1000
    private val permissionStorage = StorageManager.getInstance().getStorage("permission_storage_control")

    private fun setNotificationTime(time: Long) {
        permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }

    private fun getNotificationTime(): Long {
        return permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0)
    }

    /**
     * 通知権限チェック
     */
    @JvmStatic
    fun checkNotificationPermission() {
        //Below 13 does not support
        if (Build.VERSION.SDK_INT < 33) {
            return
        }
        // Not logged in does not control
        if (!BusinessEnv.getInstance().isDriverLogin()) {
            return
        }
        // Allow to return directly
        if (PermissionUtil.isNotificationPermissionGranted()) {
            return
        }
        // Determine the permission time and effectively prove to return
        val nowTime = System.currentTimeMillis()
        val lastTime = getNotificationTime()
        // A stored 0 means no denial has been recorded, so the request goes ahead. A denial 10
        // days ago returns here. A denial 31 days ago asks again.
        if (lastTime > 0 && nowTime - lastTime < EXPIRED_DURATION_NOTIFICATION) {
            return
        }
        // Request access, just ask
        ConfigManager.getInstance().requestPermission(ConfigManager.getInstance().getPermissionHelper().getNotificationPermission(),
            object : PermissionApi.Callback {
                override fun onPermissionDenied(result: PermissionApi.Result?) {
                    // The denial time, not the request time, is stored. A granted result stores
                    // nothing, because the granted check above stops later calls.
                    setNotificationTime(System.currentTimeMillis())
                    LogFacade.getInstance().info(TAG, "notification permission：onPermissionDenied")
                }

                override fun onPermissionGranted(result: PermissionApi.Result?) {
                    LogFacade.getInstance().info(TAG, "notification permission：onPermissionGranted")
                }
            })

    }

}
