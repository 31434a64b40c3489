/*
 * Runnable that posts the given JSON as a string to PushDCMessageUtil's URL on whatever thread
 * runs it; if the post throws, it shows a toast and logs the caller's builder text.
 */
package com.didichuxing.bigdata.dp.locsdk.check

import android.content.Context
import android.widget.Toast
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils
import com.google.gson.JsonObject

class PushMessageTask(val jsonObject: JsonObject, val context: Context, val builder: StringBuilder) : Runnable {
    override fun run() {
        try {
            NetUtils.post(PushDCMessageUtil.url, jsonObject.toString())
        } catch (e: Exception) {
            // Toast needs the main thread, so failure handling is posted there; the caught
            // exception itself is neither logged nor rethrown.
            ThreadDispatcher.getMainThread().post(Runnable {
                Toast.makeText(context, "非内网无法发送DC消息，异常信息已写入把脉日志", Toast.LENGTH_LONG).show()
                LogHelper.log(builder.toString())
            })
        }
    }
}
