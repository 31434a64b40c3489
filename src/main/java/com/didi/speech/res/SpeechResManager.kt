/*
 * Singleton that prepares speech resource storage and downloading, then serves stored TTS and
 * assistant resource records. Both getters read a record from SpeechResSP and ask
 * SpeechResDownloadManager to fetch it when the file at its path is missing.
 */
package com.didi.speech.res

import android.content.Context
import tracking.PushPacket
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import java.io.File

class SpeechResManager private constructor() {
    lateinit var context: Context

    /**
     * Call this before the getters. SpeechResSP is initialized before the download manager is
     * initialized and started, and context stays unset until this runs.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
        PushPacket.setEnabled(true)

        SpeechResSP.instance.init(context)
        PushPacket.log("speech res init")
        SpeechResDownloadManager.instance.init(context)
        SpeechResDownloadManager.instance.start()
    }

    fun getTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val st = System.currentTimeMillis()
        val res = SpeechResSP.instance.getTtsRes(resType)
        val file = File(res.path)
        // The record is returned even when its file is missing, so a caller may get a path that
        // does not exist yet; passing needDownload=false skips the fetch.
        if (!file.exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val et = System.currentTimeMillis()
        PushPacket.log("$resType: get tts res cost:${et - st}")
        return res
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val st = System.currentTimeMillis()
        val res = SpeechResSP.instance.getAssistantRes(resType)
        val file = File(res.path)
        if (!file.exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val et = System.currentTimeMillis()
        PushPacket.log("$resType: get assistant res cost:${et - st}")
        return res
    }

    companion object {
        val instance by lazy {
            SpeechResManager()
        }
    }
}
