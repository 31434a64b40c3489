/*
 * Rewrites H5 page URLs and bridge parameter maps according to two remote experiment configs, and
 * reports URL parts when a separate toggle passes its check. A config listener calls loadConfig,
 * which sets the isAllow and isBridgeAllow flags, stores the raw web config and parses the bridge
 * key lists. Until the first change callback, both flags stay false and nothing is rewritten.
 * handleUrl picks the web rule matching the URL, stores its key lists in shared fields and then
 * hands them to applyQueryConfig, while filterParams applies the bridge lists to a map in place.
 * Only "lat" and "lng" keys ever get values added, taken from CityInfoProvider.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import report.CommonParamsReporter

class WebUtils private constructor() {

    private var isAllow = false
    private var isBridgeAllow = false
    /**
     * Raw JSON object whose keys are authority plus path, authority, or "*", each holding one
     * rule; it is parsed again on every handleUrl call.
     */
    private var webConfig: String? = null
    private var webRemoveConfig: List<String>? = null
    private var webAddConfig: List<String>? = null
    private var bridgeRemoveConfig: List<String>? = null
    private var bridgeAddConfig: List<String>? = null
    private var LocationConfig: List<String>? = listOf("lat", "lng")

    init {
        HybridSpiDepsApi.registerListener(
            "hhdriver_h5_params_config",
            object : HybridSpiDepsApi.ConfigListener {
                override fun onChanged() {
                    loadConfig()
                }
            }
        )
    }

    /**
     * Blanks the configured bridge params and fills in lat/lng for the configured keys.
     */
    fun filterParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        // map is the same object as params, so the caller's map is changed in place and also
        // returned.
        val map = params
        if (isBridgeAllow) {
            bridgeRemoveConfig?.forEach { key ->
                if (map.containsKey(key)) {
                    // Only keys already present are overwritten; values of any other type become
                    // null.
                    map[key] = when (map[key]) {
                        is Int -> 0
                        is String -> ""
                        is Float -> 0
                        is Double -> 0
                        else -> null
                    }
                }
            }
            // ifEmpty turns an empty list into null so the loop is skipped; keys other than lat
            // and lng add nothing.
            bridgeAddConfig?.ifEmpty { null }?.forEach { key ->
                val value: Double? = when (key) {
                    "lat" -> CityInfoProvider.getInstance().latitude
                    "lng" -> CityInfoProvider.getInstance().longitude
                    else -> null
                }
                // Coordinates are stored as strings, and an existing key is replaced rather than
                // kept.
                value?.let { map[key] = it.toString() }
            }
        }
        return map
    }

    private fun matchConfig(url: String?): String {
        var path = ""
        var newConfig: JSONObject? = null
        // A null or unparsable webConfig gives null here, so the method ends up returning the
        // string "null".
        val oldConfig: Map<String, Any?>? = try {
            JSON.parseObject(
                webConfig
            )
        } catch (e: Exception) {
            null
        }
        if (oldConfig != null) {
            val uri = Uri.parse(url)
            val uriKeys = buildUriKeys(uri)
            for (key in uriKeys) {
                oldConfig.keys.forEach {
                    if (key == it) {
                        path = it
                    }
                }
                if (path.isNotEmpty()) break
            }
            // A missing path or a value that is not a JSON object leaves newConfig null.
            newConfig = oldConfig[path] as? JSONObject
        }
        return newConfig.toString()
    }

    private fun buildUriKeys(uri: Uri): ArrayList<String?> {
        val keys = ArrayList<String?>()
        keys.add(uri.authority + uri.path)
        keys.add(uri.authority)
        keys.add("*")
        return keys
    }

    private fun parseWebConfig(url: String?) {
        val paramRulesJson = matchConfig(url)
        // The "null" string from matchConfig passes this check, and Gson parses it to null, so
        // both web lists are cleared instead of keeping the ones from an earlier URL.
        if (!TextUtils.isEmpty(paramRulesJson)) {
            val param = Gson().fromJson(paramRulesJson, WebParamHandled::class.java)
            webRemoveConfig = param?.removeConfig
            webAddConfig = param?.addConfig
        }
    }

    private fun parseBridgeConfig(bridgeConfig: String?) {
        // An empty string skips the update, so the previous bridge lists stay in place.
        if (!TextUtils.isEmpty(bridgeConfig)) {
            val param = Gson().fromJson(bridgeConfig, WebParamHandled::class.java)
            bridgeRemoveConfig = param?.removeConfig
            bridgeAddConfig = param?.addConfig
        }
    }

    fun handleUrl(url: String?): String? {
        // parseWebConfig must run first because applyQueryConfig reads the fields it sets.
        return if (isAllow && URLUtil.isNetworkUrl(url)) {
            parseWebConfig(url)
            applyQueryConfig(webRemoveConfig, webAddConfig, url)
        } else {
            url
        }
    }

    private fun loadConfig() {
        val webApollo = HybridSpiDepsApi
            .getExperiment("hhdriver_h5_params_config")
            .run { if (isValid) this else null }
        webApollo?.experiment?.let {
            isAllow = true
            webConfig = it.sevenvjwycqvp("config", "{}") ?: ""
        } ?: {
            isAllow = false
        }()

        val bridgeApollo = HybridSpiDepsApi
            .getExperiment("hhdriver_h5_bridge_params")
            .run { if (isValid) this else null }
        bridgeApollo?.experiment?.let {
            isBridgeAllow = true
            // A null result becomes an empty string, which parseBridgeConfig ignores.
            val content = it.sevenvjwycqvp(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""
            parseBridgeConfig(content)
        } ?: {
            isBridgeAllow = false
        }()
    }

    companion object {
        @JvmStatic
        val instance: WebUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebUtils() }

        private const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"

        private const val H5_PRE_LOAD = 1
        private const val H5_HAS_LOAD = 0

        /**
         * Reports host, path and query params of a network url when the report toggle is on.
         */
        @JvmStatic
        private fun reportCommonParams(url: String?, type: Int) {
            // Nothing is reported when the lookup returns null, when the check on it fails, or for
            // URLs that are not http or https.
            Apollo.sevenftmxepisp("hhdriver_h5_common_params_report")?.let {
                if (it.sevengrvhr() && URLUtil.isNetworkUrl(url)) {
                    val uri = Uri.parse(url)
                    CommonParamsReporter.report(type, uri.host, uri.path, HybridModel.toParams(url))
                }
            }
        }

        @JvmStatic
        fun reportWebUrl(url: String?) {
            reportCommonParams(url, H5_PRE_LOAD)
        }

        @JvmStatic
        fun reportBridgeUrl(url: String?) {
            reportCommonParams(url, H5_HAS_LOAD)
        }

        // Only an empty uri array on Xiaomi devices running Android 9 is rejected.
        @JvmStatic
        fun isAllowed(uris: Array<Uri>?): Boolean {
            return !uris.isNullOrEmpty() || !isXiaomiPie()
        }

        private fun isXiaomiPie(): Boolean = Build.VERSION.SDK_INT == 28 && "Xiaomi" == Build.BRAND

        /**
         * Drops the removeConfig keys from the query and appends lat/lng for addConfig keys not yet present.
         */
        private fun applyQueryConfig(
            removeConfig: List<String>?,
            addConfig: List<String>?,
            url: String?
        ): String? = kotlin.runCatching { url?.let { Uri.parse(it) } }.getOrNull()?.let { originalUri ->
            val toRemove: ArrayList<String> = arrayListOf<String>().apply {
                // A null removeConfig or addConfig becomes an empty list, which skips its stage
                // below; a null URL or a parse that throws returns the original url unchanged.
                removeConfig?.let { addAll(it) }
            }
            val toAppend: ArrayList<String> = arrayListOf<String>().apply {
                addConfig?.let { addAll(it) }
            }

            (
                originalUri.buildUpon()
                    .let { builder ->
                        val keptKeys = toRemove.takeIf { it.isNotEmpty() }?.let { toRemoveList ->
                            ArrayList<String>().apply {
                                // queryParameterNames holds each name once, so a repeated key is
                                // kept only once.
                                originalUri.queryParameterNames.forEach {
                                    if (!toRemoveList.contains(it)) {
                                        this.add(it)
                                    }
                                }
                            }
                        }
                        // keptKeys is null when there is nothing to remove, which leaves the query
                        // untouched.
                        if (keptKeys != null) {
                            builder.clearQuery()
                            // getQueryParameter returns the first decoded value, so
                            // ?a=1&token=2&a=3 with token removed becomes ?a=1.
                            keptKeys.forEach { key ->
                                builder.appendQueryParameter(key, originalUri.getQueryParameter(key))
                            }
                        }
                        builder
                    }.let { builder ->
                        toAppend.takeIf { it.isNotEmpty() }?.let { toAppendList ->
                            toAppendList.distinct().forEach { key ->
                                val isKeyExsit = originalUri.queryParameterNames.any { it == key }
                                // Presence is checked on the original URL, so a key that is both
                                // removed and added is not appended again.
                                if (!isKeyExsit) {
                                    val value: Double? =
                                        when (key) {
                                            "lat" -> CityInfoProvider.getInstance().latitude
                                            "lng" -> CityInfoProvider.getInstance().longitude
                                            else -> null
                                        }
                                    value?.let { builder.appendQueryParameter(key, it.toString()) }
                                }
                            }
                        }
                        builder
                    }
                ).build().toString()
        } ?: url
    }
}
