/*
 * Routes the events of one synthesis task to two optional sinks: the lifecycle TaskCallback and
 * the per-play TtsPlayer.Listener, each tagged with the task id given at construction. Speech
 * start reaches only the lifecycle callback, so no event here calls the listener's onStart. Finish
 * ends in onDone and then onFinish. Errors are logged, then sent to both onError methods, and
 * progress bytes go only to onAudioData.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tts.TaskCallback
import tts.TtsLog

internal class TtsSynthesizerListener(
    private val mId: Int,
    private val mListener: TtsPlayer.Listener?,
    private var mTaskLifecycleCallback: TaskCallback?,
) : SpeechSynthesizerListener {
    /**
     * Synthesis-finish, start-of-work, pause and resume events are ignored.
     */
    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) = Unit
    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) = Unit
    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onStart(mId)
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onDone(mId)
        mListener?.onFinish(mId)
    }

    override fun onSpeechProgressChanged(
        speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int,
    ) {
        mTaskLifecycleCallback?.onAudioData(mId, bytes, len)
    }

    override fun onError(
        speechSynthesizer: SpeechSynthesizer, speechError: SpeechError,
    ) {
        TtsLog.error("DSpeechSynthesizer->onError: $mId~ $speechError")
        mTaskLifecycleCallback?.onError(mId)
        mListener?.onError(mId)
    }

    /**
     * A cancelled task reports onFinish to the per-play listener and onDone to the lifecycle
     * callback; neither has a cancel event.
     */
    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onDone(mId)
        mListener?.onFinish(mId)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) = Unit

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) = Unit

    /**
     * New data is dropped; audio bytes reach the lifecycle callback only through
     * onSpeechProgressChanged.
     */
    override fun onNewDataArrive(
        speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean,
    ) {

    }
}
