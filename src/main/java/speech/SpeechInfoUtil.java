/*
 * Static lookups for speech diagnostics: the embedded engine's model path from its config, and the
 * OS version.
 */
package speech;

import android.content.Context;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;

import device.DeviceInfo;

public final class SpeechInfoUtil {

    public static String getModelPath() {
        return EmbeddedSynthesizerEngine.getModelConfig(SpeechConstants.TTS_SPEECH_PATH);
    }

    public static String getOsVersion(Context context) {
        // For example, a DeviceInfo value of "10" gives "Android 10".
        return "Android " + DeviceInfo.getOsVersion(context);
    }
}
