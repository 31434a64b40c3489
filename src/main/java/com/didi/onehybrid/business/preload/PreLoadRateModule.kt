/*
 * Exposes onLoad to page JavaScript: each call is logged, and a non-null url is passed to
 * PreloadTask2.load. Errors, including a null url, are swallowed.
 */
package com.didi.onehybrid.business.preload

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import logging.HybridLogger

@Keep
class PreLoadRateModule {

    @JavascriptInterface
    fun onLoad(reason: String?, url: String?) {
        try {
            HybridLogger.log("[PreLoadBackground] , onLoad call $reason, $url")

            // A null url throws here, and the empty catch below absorbs it.
            url?.let {
                PreloadTask2.load(it)
            } ?: kotlin.run { throw NullPointerException() }

        } catch (e: Throwable) {
        }
    }


}
