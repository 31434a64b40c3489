/*
 * Keeps one lazily built TextToSpeechSynthesizer that every caller of this object shares. The
 * first play after startup, or after stop, builds it from the context saved by initContext and the
 * callback last given to setCallback. initContext must therefore run first, or reading the
 * lateinit context throws.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import tts.TaskCallback

object TtsPlayer {
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private lateinit var mContext: Context
    private var mListener: TaskCallback? = null

    /**
     * Releases the engine and drops the reference, so a later play builds a new one.
     * Failures are swallowed and yield null.
     */
    fun stop() = runCatching { mSpeechEngine?.release() }.getOrNull().also { mSpeechEngine = null }

    fun cancelTask(taskId: Int) = runCatching { mSpeechEngine?.cancelTask(taskId) }.getOrNull()


    /**
     * The callback is stored so that an engine built later gets it, and a live engine is updated
     * at once.
     */
    fun setCallback(callback: TaskCallback?) {
        mListener = callback
        mSpeechEngine?.apply {
            setTaskCallback(callback)
        }
    }

    @Synchronized
    fun initContext(context: Context) {
        mContext = context.applicationContext
    }

    fun play(
        text: String, taskId: Int,
        listener: Listener,
    ): Boolean {
        if(mSpeechEngine == null) {
            mSpeechEngine = TextToSpeechSynthesizer(mContext).apply {
                setTaskCallback(mListener)
            }
        }
        return mSpeechEngine!!.play(text, taskId, listener)
    }


    interface Listener {
        fun onStart(id: Int)

        fun onFinish(id: Int)

        fun onError(id: Int)
    }
}
