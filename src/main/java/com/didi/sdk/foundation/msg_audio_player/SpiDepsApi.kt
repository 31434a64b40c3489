/*
 * Gives Java code static access, through @JvmStatic, to the TTS service and the request
 * environment singletons. It reads the server environment name, plays voice bytes and cancels
 * playback by a task id.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.business.api.VoicePlayer

class SpiDepsApi {
    companion object {
        /**
         * Resolved on first use and then reused by every later call in the companion.
         */
        private val ttsService: TtsService by lazy {
            TtsService.getInstance()
        }

        private val reqEnv: RequestEnv  by lazy {
            RequestEnv.getInstance()
        }

        //服务器地址环境
        @JvmStatic
        fun getEnvName() = reqEnv.getEnv()

        @JvmStatic
        fun stopVoice(taskId: Int) {
            // Looks up TtsService.getInstance() itself instead of using the lazy ttsService field.
            TtsService.getInstance().cancel(taskId)
        }

        @JvmStatic
        fun playVoice(voiceData: ByteArray, @VoicePlayer.Priority priority: Int,
                      listener: VoicePlayer.Listener, msgId: String, extInfo: String?): Int {
            // The returned int is the task id that stopVoice takes to cancel this playback.
            return ttsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun queueVoice(voiceData: ByteArray, @VoicePlayer.Priority priority: Int,
                       listener: VoicePlayer.Listener, msgId: String, extInfo: String?): Int {
           return ttsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }
    }
}
