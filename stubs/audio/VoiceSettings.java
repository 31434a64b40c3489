// Stand-in for the voice assistant SDK's settings (not served): kept in the app's shared preferences.
package audio;

import android.content.Context;
import android.content.SharedPreferences;

/** The assistant's stored settings: whether the driver denied the microphone before. */
public final class VoiceSettings {
    private static volatile VoiceSettings instance;

    private final SharedPreferences prefs;

    private VoiceSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("voice_settings", Context.MODE_PRIVATE);
    }

    public static VoiceSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceSettings.class) {
                if (instance == null) {
                    instance = new VoiceSettings(context);
                }
            }
        }
        return instance;
    }

    public boolean isAudioDenied() {
        return prefs.getBoolean("audio_denied", false);
    }

    public void setAudioDenied(boolean denied) {
        prefs.edit().putBoolean("audio_denied", denied).apply();
    }
}
