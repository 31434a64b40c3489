/*
 * Reads a remote switch config that lists resources to download and says whether tracking is on.
 * loadResList takes a JSON string from the switch, falling back to SwitchDefaults.resList, and
 * parses it into DownloadModel items. A parse failure gives an empty list instead of an exception.
 * isTrackEnabled reads a numeric flag from the same switch.
 */
package fw

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import app.tracking.ApolloSwitches
import app.tracking.JsonHelper
import app.tracking.ResLogger
import java.lang.reflect.Type

object ResDownloadConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    fun hasResConfig() = ApolloSwitches.contains(SPEECH_RES_CONFIG)

    fun loadResList(): List<DownloadModel> {
        val json = ApolloSwitches.getValue(SPEECH_RES_CONFIG, KEY_RES_LIST, SwitchDefaults.resList)
        // An anonymous TypeToken subclass keeps the generic element type at runtime, so parsing
        // yields DownloadModel items rather than untyped maps.
        val type = object : TypeToken<List<DownloadModel>>() {}.type
        val list: List<DownloadModel> = parseResList(json, type)
        ResLogger.info("download res list:$list")
        return list
    }

    /**
     * Tracking is on only when the stored value equals 1. The default of 1 turns it on when the
     * key is absent.
     */
    fun isTrackEnabled() = 1 == ApolloSwitches.getValue(
        SPEECH_RES_CONFIG,
        KEY_ENABLE_TRACK,
        1
    ).toInt()

    // Falls back to an empty list when the json is empty or cannot be parsed
    private fun <T> parseResList(json: String, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) {
            return arrayListOf()
        }

        var result: List<T>? = null
        try {
            result = JsonHelper.fromJson(json, type)
        } catch (tr: Throwable) {
            ResLogger.error("config json error:${Log.getStackTraceString(tr)}")
        }
        return result ?: arrayListOf()
    }
}
