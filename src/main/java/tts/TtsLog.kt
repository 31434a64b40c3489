/*
 * Gives Java-callable static entry points for the TTS code that forward logging, login-state
 * listener registration, the TTS resource path and the application context to shared platform
 * singletons, keeping no state of its own beyond the resource type key.
 */
package tts

import android.content.Context
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.LoginStateListeners
import com.didi.speech.res.SpeechResManager

class TtsLog {

    companion object {
        /**
         * Key passed to SpeechResManager.getTtsRes to select the TTS resource.
         */
        private const val TTS_RES_TYPE = "tts"

        @JvmStatic
        @JvmOverloads
        fun error(s: String?, e: Throwable? = null) {
            LogFacade.logger().error(s, e)
        }

        @JvmStatic
        @JvmOverloads
        fun debug(s: String?, e: Throwable? = null) {
            // Only the message is logged; the throwable is not passed on
            LogFacade.logger().debug(s)
        }

        @JvmStatic
        fun info(s: String?) {
            LogFacade.logger().info(s)
        }

        @JvmStatic
        fun registerListener(listener: LoginStateListeners.LoginStateListener) {
            // The listener is held by BusinessEnv, not here.
            BusinessEnv.getInstance().registerLoginStateListener(listener)
        }

        /** The folder of the downloaded TTS resource. */
        @JvmStatic
        fun getResourcePath(): String = SpeechResManager.instance.getTtsRes(TTS_RES_TYPE).path

        @JvmStatic
        fun appContext(): Context {
            return AppContextHolder.getInstance().appContext
        }
    }
}
