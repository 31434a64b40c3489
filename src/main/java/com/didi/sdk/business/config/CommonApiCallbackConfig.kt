/*
 * Turns an API callback description from the config service into a network request and sends it
 * through BizServerConfigBiz. buildNetParam uses the callback URL as the host. It fills city and
 * location placeholders with current values from CityInfoProvider.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic

object CommonApiCallbackConfig {

    @JvmStatic
    fun handleApiCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        // Null when info or its callbackUrl is null or empty, and in that case nothing is sent.
        val param: NetParam? = buildNetParam(info)

        if (null != param) {
            BizServerConfigBiz.send(param)
        }
    }

    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"

    fun buildNetParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        if (TextUtil.isEmpty(info?.callbackUrl)) {
            return null
        }

        val builder = NetParam.Builder()
        builder.setHost(info?.callbackUrl)

        // The caller's map is modified in place. Values are replaced only for keys it already
        // contains, so the callback chooses which fields to receive.
        info?.callbackParam?.let {
            if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                it[EXTRA_PARAM_CITY_ID] = CityInfoProvider.getInstance().cityId
            }
            // Latitude and longitude are replaced only as a pair; a map holding just lat keeps its
            // original value.
            if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                it[EXTRA_PARAM_LAT] = CityInfoProvider.getInstance().lat
                it[EXTRA_PARAM_LNG] = CityInfoProvider.getInstance().lng
            }

            builder.putAllParams(it)
        }

        // With no callbackParam, the request carries the host only.
        return builder.build()
    }
}
