/*
 * Handles an intercept request according to its model type: it shows a dialog, opens a URL, starts
 * face verification or starts an audio recording. It returns true once one of these has been
 * started and false otherwise. The activity comes from the top activity, with the current activity
 * as fallback, and every branch except face verification checks it first. Face verification ends
 * later: its result goes through onFaceVerifyResult to the param's callback.
 */
package com.didi.sdk.business.core.carstatus.common

import android.app.Activity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.FaceVerifyApi
import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic

object CommonInterceptProcessor {

    @JvmStatic
    fun intercept(param: InterceptParam?): Boolean {
        // With a null param or a null model there is nothing to intercept, so the caller gets
        // false.
        val model = param?.model ?: return false
        val context: Activity? = AppContextHolder.instance().getTopActivity() ?: ActivityProvider.instance().getCurrentActivity()
        when (model.type) {

            // 弹出拦截对话框
            1, 2, 3 -> {
                // Types 1 to 3 share one path and need both hook info and a usable activity.
                if (model.hookInfo == null || ActivityUtils.isUnusable(context)) {
                    return false
                }
                LoadingHelper.instance().show(context!!, model.hookInfo!!, param.extra)
                return true
            }

            // 打开拦截 H5 页面
            4 -> {
                val otherData = model.otherData
                val url = otherData?.interruptUrl
                // A missing or empty interruptUrl returns false before any routing happens.
                if (TextUtil.isEmpty(url) || ActivityUtils.isUnusable(context)) {
                    return false
                }
                RouteManager.instance().openUrl(context!!, url ?: "")
                return true
            }

            // 人脸核验
            5 -> {
                val otherData = model.otherData ?: return false
                var bizCode = otherData.faceBizCode
                // Codes that are zero or negative fall back to 80000. For example, 0 becomes
                // 80000, while 12 stays 12.
                bizCode = if (bizCode > 0) bizCode else 80000
                // This returns true at once, and the verification result arrives later through the
                // lambda.
                FaceVerifyService.instance().startVerify(FaceVerifyApi.Request.Builder().bizCode(bizCode).faceSession(otherData.faceSession).build()) { result -> onFaceVerifyResult(param, result) }
                return true
            }

            // 录音
            7 -> {
                if (ActivityUtils.isUnusable(context)) {
                    return false
                }
                // Starts the recording with scene 1, as CarStateFlavor.startRecordService does.
                AudioRecordService.instance().startRecord(1, context, null)
                return true
            }

            else -> return false
        }

    }

    /**
     * Only the success flag is passed on, so a null callback drops the result.
     */
    private fun onFaceVerifyResult(param: InterceptParam, result: FaceVerifyApi.Result) {
        param.callback?.onResult(result.success)
    }
}
