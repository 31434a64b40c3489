/*
 * Speaks text for numbered tasks through a speech synthesizer engine. It uses a domain voice when
 * the text contains a keyword read from resources. The constructor creates and configures the
 * engine, initTtsEngine starts it and release frees it. play records the task as current and hands
 * the text to the engine. On a busy code it cancels the engine and tries once more, and cancelTask
 * uses the recorded task id to decide whether a cancel request applies.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context

import com.didi.sdk.foundation.tts.R
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils

import tts.TaskCallback
import tts.TtsLog

class TextToSpeechSynthesizer(private val context: Context) {

    companion object {
        /**
         * Engine return code that makes playWithRetry cancel the engine and try exactly one more
         * time.
         */
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }

    private val mSpeechSynthesizer: SpeechSynthesizer
    /**
     * Lazy, so the resource string is first read on the first playText call.
     */
    private val mDomainKeyWords: String by lazy {
        context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

    private var mTaskCallback: TaskCallback? = null
    /**
     * Stays -1 until the first play and is overwritten on every attempt, even a failing one;
     * cancelTask compares against it.
     */
    private var mCurrentTaskId = -1

    init {
        // This listener carries task id -1 and no callbacks; each playback passes its own listener
        // instead.
        mSpeechSynthesizer = SpeechSynthesizer.newInstance(1, context, TtsSynthesizerListener(-1, null, null))
        mSpeechSynthesizer.apply {
            setParam("vol", "115")
            setParam("spd", "125")
            setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(context, SpeechConstants.TTS_SPEECH_MODLE))
            setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(context, SpeechConstants.TTS_TEXT_MODLE))
            setParam("param_stream_type", 3) // 设置输出流类型为媒体流
        }
    }

    @Synchronized
    fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }

    fun play(words: String, taskId: Int, listener: TtsPlayer.Listener? = null): Boolean {
        return playWithRetry(words, taskId, listener, true)
    }

    fun initTtsEngine() {
        val errNo = mSpeechSynthesizer.initEngine()
        TtsLog.error("init tts engine: $errNo")
    }

    fun setTaskCallback(callback: TaskCallback?) {
        mTaskCallback = callback
    }

    private fun playText(words: String, taskId: Int, listener: TtsPlayer.Listener?): Int {
        // Both branches return the engine's code, and playWithRetry treats 0 as success.
        return if (words.contains(mDomainKeyWords)) {
            TtsLog.error("engine play domain tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeDomainVoice(words, null,
                    TtsSynthesizerListener(taskId, listener, mTaskCallback))
        } else{
            TtsLog.error("engine play tts task: $taskId ~ $words")
            mSpeechSynthesizer.synthesizeAndSpeak(words, true,
                    TtsSynthesizerListener(taskId, listener, mTaskCallback))
        }
    }

    /**
     * play passes needRetry true, so there are at most two attempts: a 2003 cancels the engine and
     * recurses with false, and a second 2003 ends in onError.
     */
    private fun playWithRetry(words: String, taskId: Int, listener: TtsPlayer.Listener?, needRetry: Boolean = false): Boolean {
        mCurrentTaskId = taskId
        val errNo = playText(words, taskId, listener)
        var result = false

        when (errNo) {
            0 -> { result = true }
            ERR_ENGINE_IS_BUSY_NOW -> {
                if (needRetry) {
                    TtsLog.error("engine busy for task: $taskId, code = $errNo")
                    // 该情况下，通知engine停止一下, 重试一次.
                    mSpeechSynthesizer.cancel()
                    result = playWithRetry(words, taskId, listener, false)
                } else {
                    TtsLog.error("engine failed to retry for task: $taskId, code = $errNo")
                    listener?.onError(taskId)
                }
            }
            else -> {
                TtsLog.error("engine failed to play tts task: $taskId, code = $errNo")
                listener?.onError(taskId)
            }
        }

        return result
    }

    fun cancelTask(id: Int): Int? {
        /**
         * 正在播放id为-1的任务，取消时需要与id为1的任务取消区分开
         * mCurrentTaskId用来表示当前正在播放的taskId
         */
        val taskId = if (id > 0 && mCurrentTaskId > 0 && mCurrentTaskId == id || id < 0) {
            id
        } else {
            null
        }
        // The callback hears onDone before the engine is cancelled, and a null result means
        // nothing was cancelled.
        taskId?.let {
            TtsLog.error("engine cancel $id")
            mTaskCallback?.onDone(taskId)
            mSpeechSynthesizer.cancel()
        }

        return taskId
    }
}
