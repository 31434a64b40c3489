/*
 * Decides, for each request URL, which headers and query params are privacy-controlled and which
 * device or location values to fill in, driven by a JSON config delivered through a toggle. The
 * listener registered in init replaces mConfigParams, a map from URL keys to config objects. Until
 * an allowed toggle arrives it is null, and every method answers false or an empty map.
 * shouldHandleParams and shouldHandleHeaders test the keys with UrlMatcher. The key and value
 * methods go through getUrlConfig, reparse the chosen entry with Gson into PrivacyParamHandled,
 * and read its control or fill lists.
 */
package com.peltelin.driver.app.third.net

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.google.gson.Gson
import java.util.HashMap
import urlmatch.UrlMatcher

class NetPrivacyParamStrategyImpl : INetPrivacyParamStrategy {

    companion object {
        const val DRIVER_REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"
        const val DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG = "config"
        const val AUTHORITY_PATH_MATCH_ALL = "*"
    }

    private var mConfigParams: Map<String, Any>? = null

    init {
        ToggleManager.getInstance().addToggleListener(DRIVER_REQUEST_PARAMS_CONTROL,
            { toggle ->
                if (toggle != null && toggle.allow()) {
                    val experiment = toggle.getExperiment()
                    // A missing param falls back to "{}", which yields an empty map, so no URL is
                    // handled afterwards; a disallowed toggle leaves the current config untouched.
                    val strParams = experiment?.getParam(DRIVER_REQUEST_PARAMS_CONTROL_KEY_CONFIG, "{}")
                    try {
                        mConfigParams = JSON.parseObject(strParams ?: "")
                    } catch (e: Exception) {
                        // A malformed config leaves the previous one in place.
                    }
                }
            }
        )
    }

    // Config of the most specific key matching the url, or "null" when none matches.
    private fun getUrlConfig(url: String): String {
        val config = mConfigParams ?: return "null"
        val uri = Uri.parse(url)
        val keys = buildMatchKeys(uri)
        var key = ""
        // Candidates run most specific first, so an entry keyed by authority plus path wins over
        // one keyed by path, by authority or by "*".
        for (k in keys) {
            // Exact key equality is tried first; pattern keys accepted by the UrlMatcher lookup
            // used by shouldHandleParams and shouldHandleHeaders are tried after the loop.
            config.keys.forEach { configKey -> if (k == configKey) key = configKey }
            if (key.isNotEmpty()) break
        }
        if (key.isEmpty()) key = config.keys.find { UrlMatcher.matches(it, uri) } ?: ""
        // If no key matched, key stays "" and the lookup gives null; if the entry isn't a
        // JSONObject, the safe cast gives null. Either way the result is the text "null".
        return (config[key] as? JSONObject).toString()
    }

    override fun shouldHandleParams(url: String): Boolean {
        // A null config or a matched empty key both give false, because TextUtils treats null and
        // "" alike as empty.
        val matchedKey = mConfigParams?.keys?.find { UrlMatcher.matches(it, Uri.parse(url)) }
        return !TextUtils.isEmpty(matchedKey)
    }

    override fun shouldHandleHeaders(url: String): Boolean {
        val matchedKey = mConfigParams?.keys?.find { UrlMatcher.matches(it, Uri.parse(url)) }
        return !TextUtils.isEmpty(matchedKey)
    }

    override fun isHeaderKeyControlled(headerKey: String, url: String): Boolean {
        val config = getUrlConfig(url)
        // The "null" text from getUrlConfig passes this check, Gson turns it into a null object,
        // and the safe calls then end in false.
        if (TextUtils.isEmpty(config)) return false
        val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
        // An empty headerKey is never reported as controlled, since a found "" fails isNotEmpty.
        return handled?.control
            ?.headers
            ?.find { it == headerKey }
            ?.isNotEmpty() == true
    }

    override fun isParamKeyControlled(paramKey: String, url: String): Boolean {
        val config = getUrlConfig(url)
        if (TextUtils.isEmpty(config)) return false
        val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
        return handled?.control
            ?.params
            ?.find { it == paramKey }
            ?.isNotEmpty() == true
    }

    override fun getHeaderValues(url: String): Map<String, Any?> {
        val config = getUrlConfig(url)
        if (TextUtils.isEmpty(config)) return HashMap()
        val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
        return collectValues(handled?.fill?.headers)
    }

    override fun getParamValues(url: String): Map<String, Any?> {
        val config = getUrlConfig(url)
        if (TextUtils.isEmpty(config)) return HashMap()
        val handled = Gson().fromJson(config, PrivacyParamHandled::class.java)
        return collectValues(handled?.fill?.params)
    }

    private fun buildMatchKeys(uri: Uri): ArrayList<String?> {
        // For a URI with authority h and path /p, the candidates are "h/p", "/p", "h" and "*", in
        // that order.
        val keys = ArrayList<String?>()
        keys.add(uri.authority + uri.path)
        keys.add(uri.path)
        keys.add(uri.authority)
        keys.add(AUTHORITY_PATH_MATCH_ALL)
        return keys
    }

    private fun collectValues(fields: List<String>?): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        // Only lat, lng, imei and city_id are filled; any other name maps to null and is skipped,
        // and a null IMEI is sent as an empty string. For the fields [lat, foo], the result holds
        // just lat.
        fields?.takeIf { it.isNotEmpty() }?.forEach { field ->
            val value = when (field) {
                "lat" -> CityInfoProvider.getInstance().getLatitude()
                "lng" -> CityInfoProvider.getInstance().getLongitude()
                "imei" -> DeviceInfo.getInstance().getImei() ?: ""
                "city_id" -> CityInfoProvider.getInstance().getCityId()
                else -> null
            }
            value?.let { params[field] = it }
        }
        return params
    }
}
