/*
 * Sends a ReportMsg to the server and only logs the result. The message is turned into JSON with
 * Gson, Base64-encoded, placed as the single "param" field of a JSON object, and posted
 * asynchronously through a service interface built from RetrofitWrapperNode. Success or failure is
 * logged under "SafetyCollect", prefixed with the caller's tag. Nothing is returned or retried.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object UploadDeviceMsgManager {

    /**
     * Built once, on first use of the object, and shared by every upload call.
     */
    private val mApiService = RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        val json = Gson().toJson(reportMsg)
        // NO_WRAP keeps the encoded text on one line, so the value stays a single plain string
        // inside the outer JSON.
        val base64 = Base64.encodeToString(
            json.toByteArray(),
            Base64.NO_WRAP
        )
        val body = mapOf(
            "param" to (base64 ?: "")
        )
        // The map is serialized with an explicit Map<String, String> type, which yields a body
        // shaped like {"param":"<base64>"}.
        val request = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(body, object : TypeToken<Map<String, String>>() {}.type)
        )
        // enqueue returns at once, so upload does not wait for the server; the callback runs when
        // the call ends.
        mApiService
            .uploadDeviceReportMsg(request)
            .enqueue(object : Callback<ApiResult<Void?>> {
                override fun onResponse(
                    call: Call<ApiResult<Void?>>,
                    response: Response<ApiResult<Void?>>
                ) {
                    // A missing body, or any errno other than 0, counts as failure. For example,
                    // errno 3 logs "tag, upload fail, errno=3, errmsg=…", and a null body logs
                    // errno=null.
                    if (response.body() == null || response.body()?.errno != 0) {
                        LogFacade.getLogger()
                            .info(
                                "SafetyCollect",
                                "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}"
                            )
                    } else {
                        LogFacade.getLogger()
                            .info(
                                "SafetyCollect",
                                "$tag, upload success"
                            )
                    }
                }

                // Reached when no usable HTTP response arrives, for example on a network error;
                // only the exception message is logged.
                override fun onFailure(call: Call<ApiResult<Void?>>, t: Throwable) {
                    LogFacade.getLogger()
                        .info(
                            "SafetyCollect",
                            "$tag, upload fail, ${t.message}"
                        )
                }
            })
    }
}
