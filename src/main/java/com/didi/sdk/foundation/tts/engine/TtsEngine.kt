/*
 * Java-callable entry points for the TTS engine: initialize and setCallback forward straight to
 * TtsPlayer, and stop asks TaskPool to cancel its current task, passing null.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import mp.TaskPool
import tts.TaskCallback

/**
 * The engine behind TtsHelper: TtsPlayer speaks the tasks that TaskPool runs.
 */
object TtsEngine {

    @JvmStatic
    fun initialize(context: Context) {
        TtsPlayer.initContext(context)
    }

    @JvmStatic
    fun setCallback(callback: TaskCallback?) {
        TtsPlayer.setCallback(callback)
    }

    /** Stops the task playing now; waiting tasks play on. */
    @JvmStatic
    fun stop() = TaskPool.getInstance().tryCancelCurrent(null)
}
