/*
 * Contract for hooks that take a call with its nullable response, or a nullable location config,
 * and return a possibly null replacement.
 */
package com.didi.sdk.foundation.net.core.initconfig

import com.didichuxing.foundation.net.rpc.http.LocationConfig
import okhttp3.Call
import okhttp3.Response

interface INetResponseInterceptor {
    fun intercept(call: Call, response: Response?): Response?

    fun interceptLocation(response: LocationConfig?): LocationConfig?
}
