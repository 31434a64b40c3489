/*
 * Checks Android runtime permissions and sends permission requests through a headless fragment
 * attached to a FragmentActivity. The static helpers compare checkSelfPermission with
 * PERMISSION_GRANTED, using the application context when no context is passed. Requests and
 * deferred checks both go through CheckFragment.from, which reuses the fragment stored under a
 * fixed tag or adds a new one synchronously. The fragment keeps pending requests and queued start
 * checks in parallel SparseArrays keyed by request code. The system result settles a pending
 * request, and once the foreground listener has set a flag, the next onStart re-checks every
 * queued permission and then drops it.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.Nullable
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.ForegroundState
import com.didi.sdk.business.api.ForegroundStateManager
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.PermissionApi
import ni0.AppLog
import ni0.ExportedApi

class SystemPermissionChecker {

    companion object {

        @ExportedApi
        @AppLog
        @JvmStatic
        @JvmOverloads
        fun checkPermission(@Nullable context: Context? = null, permission: String): Boolean {
            // A null context falls back to the application context, so Java callers can pass only
            // the permission through the generated overload.
            return (context ?: AppContextHolder.getInstance().getAppContext()).checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED
        }

        @ExportedApi
        @AppLog
        @JvmStatic
        @JvmOverloads
        fun checkPermissions(@Nullable context: Context? = null, permissions: Array<String>): Boolean {
            // An empty array passes the loop and returns true; otherwise the first permission that
            // is not granted ends the scan with false.
            for (permission in permissions) {
                if (!checkPermission(context, permission)) {
                    return false
                }
            }
            return true
        }

        fun queuePermissionCheck(
            activity: FragmentActivity,
            permission: PermissionApi.Permission,
            callback: PermissionApi.Callback?
        ) {
            // Nothing is checked here: the callback fires only on a later onStart that follows a
            // foreground change reported to the fragment.
            CheckFragment.from(activity).queuePermissionCheckOnStart(permission, callback)
        }

        fun shouldShowRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        @Throws(Exception::class)
        fun requestPermission(
            activity: FragmentActivity,
            permission: PermissionApi.Permission,
            callback: PermissionApi.Callback?
        ) {
            // The callback is answered from the fragment's onRequestPermissionsResult, not from
            // this call.
            CheckFragment.from(activity).requestPermission(permission, callback)
        }
    }

    /**
     * 内部Fragment，用于申请权限和注册前后台状态监听用
     */
    internal class CheckFragment : Fragment(), ForegroundState.ChangeListener {

        /**
         * Set by onForegroundStateChanged and reset by onStart, so one foreground change triggers
         * at most one pass over the queued checks.
         */
        private var _foregroundStateChangedFlag = false
        /**
         * permissions and callbacks are filled together by storePendingRequest and cleared
         * together when a result arrives, sharing the same request-code keys.
         */
        private val permissions: SparseArray<PermissionApi.Permission> = SparseArray()
        private val callbacks: SparseArray<PermissionApi.Callback?> = SparseArray()
        /**
         * Queued start checks, also kept in pairs by request code, are emptied after each
         * triggered onStart or per code when an explicit request is granted.
         */
        private val permissionsToCheckOnStart: SparseArray<PermissionApi.Permission> = SparseArray()
        private val callbacksToCheckOnStart: SparseArray<PermissionApi.Callback?> = SparseArray()

        private fun storePendingRequest(
            permission: PermissionApi.Permission,
            callback: PermissionApi.Callback?
        ) {
            // SparseArray.append replaces the entry under an existing key, so a second request
            // with the same code keeps only the latest callback.
            val requestCode = permission.getRequestCode()
            permissions.append(requestCode, permission)
            callbacks.append(requestCode, callback)
        }

        /**
         * 自定义权限检测方式：尝试打开摄像头，如果成功则有权限，失败则机型这边未授权
         *
         * @param permission    需检测的权限
         * @param callback      权限检测回调
         */
        private fun checkCameraAccess(
            permission: PermissionApi.Permission,
            callback: PermissionApi.Callback?
        ) {
            var mCamera: Camera? = null
            try {
                mCamera = Camera.open()
                // Reading and writing back the parameters makes the camera driver actually be
                // accessed, so a denied or busy camera throws here instead of passing silently.
                val parameters = mCamera.parameters
                mCamera.parameters = parameters
                callback?.onGranted(permission)
            } catch (e: Exception) {
                // 摄像头被占用、或无摄像头、或摄像头在使用（通话中），以及，未授权权限，会触发此逻辑
                callback?.onDenied(permission)
            } finally {
                // runCatching keeps a failing release from throwing out of finally after the
                // callback has already run.
                runCatching { mCamera?.release() }
            }
        }

        /**
         * 注册前后台切换监听，在切换至前台时执行权限检测
         *
         * @param permission    需检查的权限
         * @param callback      权限检测回调
         */
        fun queuePermissionCheckOnStart(
            permission: PermissionApi.Permission,
            callback: PermissionApi.Callback?
        ) {
            permissionsToCheckOnStart.append(permission.getRequestCode(), permission)
            callbacksToCheckOnStart.append(permission.getRequestCode(), callback)
        }

        /**
         * 申请权限
         */
        private fun requestAndStore(
            permission: PermissionApi.Permission,
            callback: PermissionApi.Callback?,
            checkOnPageStart: Boolean = false
        ) {
            storePendingRequest(permission, callback)
            // Storing happens before the request so the entry already exists when
            // onRequestPermissionsResult arrives with the same code.
            requestPermissions(permission.getString(), permission.getRequestCode())
        }

        @AppLog
        fun requestPermission(permission: PermissionApi.Permission, callback: PermissionApi.Callback?) {
            if (permission.getString().size == 1 &&
                permission.getString().contains(Manifest.permission.CAMERA)
            ) {
                requestAndStore(permission, callback)
                return
            }
            requestAndStore(permission, callback)
        }

        /**
         * 注册前后台切换监听
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registration here is matched by the unregistration in onDestroy, so the listener
            // lives exactly as long as the fragment.
            ForegroundStateManager.getInstance().registerForegroundStateChangeListener(this)
        }

        /**
         * 取消注册前后台切换监听
         */
        override fun onDestroy() {
            ForegroundStateManager.getInstance().unregisterForegroundStateChangeListener(this)
            LogFacade.getLogger().info(TAG, "onDestroy, unregisterForegroundStateChangeListener")
            super.onDestroy()
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permis: Array<String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)
            // Only the first permission and first result are read, so a request for several
            // permissions is decided by its first entry alone.
            val permission = permis.getOrNull(0)
            val grantResult = grantResults.getOrNull(0)
            if (permission != null && grantResult != null) {
                var currentPermission: PermissionApi.Permission? = permissions.get(requestCode, null)
                if (currentPermission != null) {
                    // A stored permission whose current code differs from its key is ignored, and
                    // no callback fires for it.
                    if (requestCode != currentPermission.getRequestCode()) {
                        currentPermission = null
                    }
                    if (currentPermission != null) {
                        val cb = callbacks.get(requestCode, null)
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            cb?.onGranted(currentPermission)
                            // A grant also removes any queued start check under the same code, so
                            // the callback is not fired a second time on a later onStart.
                            permissionsToCheckOnStart.remove(requestCode)
                            callbacksToCheckOnStart.remove(requestCode)
                        } else {
                            PermissionReport.reportDenied(currentPermission)
                            cb?.onDenied(currentPermission)
                        }
                    }
                }

                // Removal happens whenever the result has at least one permission and grant
                // result, even if nothing matched; an empty result leaves the pending entry in
                // place.
                permissions.remove(requestCode)
                callbacks.remove(requestCode)
            }
        }

        /**
         * 如果app从后台切换至前台，会自动执行权限检测回调
         */
        override fun onStart() {
            super.onStart()
            if (!_foregroundStateChangedFlag) {
                return
            }
            _foregroundStateChangedFlag = false
            // Indices walk the permission array, and the callback is looked up by key, so a queued
            // permission without a callback simply fires nothing.
            val permCount = permissionsToCheckOnStart.size()
            for (i in 0 until permCount) {
                val requestCode = permissionsToCheckOnStart.keyAt(i)
                val permission = permissionsToCheckOnStart.valueAt(i)
                if (SystemPermissionChecker.checkPermissions(
                        requireActivity(),
                        permission.getString()
                    )
                ) {
                    val cb = callbacksToCheckOnStart.get(requestCode, null)
                    cb?.onGranted(permission)
                } else {
                    val cb = callbacksToCheckOnStart.get(requestCode, null)
                    cb?.onDenied(permission)
                }
            }
            // Both queues are cleared after the pass, whatever the outcome, so each queued check
            // reports at most once.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }

        /**
         * 前后台切换监听，回到app时 将[_foregroundStateChangedFlag]标签置为true
         *
         * @param state    当前app前后台状态
         */
        override fun onForegroundStateChanged(state: Int) {
            // Only state value 2 sets the flag; every other value leaves it as it is.
            if (state == 2) {
                _foregroundStateChangedFlag = true
            }
        }

        companion object {

            private const val TAG = "CheckFragment"

            private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"

            fun from(activity: FragmentActivity): CheckFragment {
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                // 通过FindFragmentByTag判断Fragment是否已添加
                var fragment = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                if (fragment == null) {
                    // Fragment不存在，创建CheckFragment并添加
                    fragment = CheckFragment()
                    val ft =
                        fragmentManager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG)
                    // Committing now makes the fragment findable by tag right away, so a second
                    // from call finds it instead of adding a duplicate, and it works even after
                    // state has been saved.
                    ft.commitNowAllowingStateLoss()
                }
                // The cast throws a ClassCastException if a fragment of another type already uses
                // this tag.
                return fragment as CheckFragment
            }
        }
    }
}
