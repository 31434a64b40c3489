/*
 * Wraps a network response so Gson fills the typed payload from its "data" field.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

open class HomeResponse<T> : BaseNetResponse() {
    @JvmField
    @SerializedName("data")
    var data: T? = null
}
