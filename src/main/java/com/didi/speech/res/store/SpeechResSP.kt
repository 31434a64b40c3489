/*
 * Maps each resource type to its stored folder, version and model file name in the "speech_res"
 * preferences. Keys are the type plus a suffix, so type "abc" uses "abc_path", "abc_version" and
 * "abc_model_conf". init must run before any other call, since the preferences and the root folder
 * are lateinit.
 */
package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import app.tracking.FileUtils
import com.didi.speech.res.download.DownloadModel
import java.io.File

/**
 * Where each downloaded speech resource lives, kept in shared preferences. A resource never
 * downloaded answers its default folder, which does not exist yet.
 */
class SpeechResSP private constructor() {
    private lateinit var sp: SharedPreferences
    private lateinit var rootDir: String

    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        rootDir = FileUtils.getExternalOrInternalDir(context.applicationContext, ROOT_DIR)
    }

    fun resDir(resType: String): File = File(rootDir, resType)

    /**
     * A type that was never saved has version 0.
     */
    fun getVersion(resType: String): Int = sp.getInt(resType + KEY_VERSION, 0)

    /**
     * With no saved path the default folder under the root is returned, so a caller must check
     * that it exists.
     */
    fun getTtsRes(resType: String): TTSRes =
        TTSRes(sp.getString(resType + KEY_PATH, null) ?: resDir(resType).absolutePath, getVersion(resType))

    fun getAssistantRes(resType: String): AssistantRes = AssistantRes(
        sp.getString(resType + KEY_PATH, null) ?: resDir(resType).absolutePath,
        getVersion(resType),
        sp.getString(resType + KEY_MODEL_CONF, "") ?: ""
    )

    /**
     * All three keys go into one edit, so readers in this process see them change together; apply
     * writes to disk later.
     */
    fun save(model: DownloadModel, path: String) {
        sp.edit()
            .putString(model.resType + KEY_PATH, path)
            .putInt(model.resType + KEY_VERSION, model.version)
            .putString(model.resType + KEY_MODEL_CONF, model.modelConf)
            .apply()
    }

    companion object {
        private const val SP_NAME = "speech_res"
        private const val ROOT_DIR = "speech_res"
        private const val KEY_PATH = "_path"
        private const val KEY_VERSION = "_version"
        private const val KEY_MODEL_CONF = "_model_conf"

        val instance by lazy { SpeechResSP() }
    }
}
