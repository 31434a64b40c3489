/*
 * Reads the push URL from native code once, then caches it.
 */
package com.didichuxing.bigdata.dp.locsdk.check

import com.didi.flp.v3.jni.JniUtils

object PushDCMessageUtil {

    val url: String by lazy {
        JniUtils.getPushUrl()
    }


    fun pushMessage(message: String) {
    }
}
