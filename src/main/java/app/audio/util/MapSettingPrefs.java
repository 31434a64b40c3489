/*
 * Stores two boolean preferences in one private SharedPreferences file. One is an audio-denied
 * flag shared by all users. The other is a voice-wakeup flag kept per user by prefixing its key
 * with the current user id. A single instance is created on the first getInstance call and reused;
 * it holds the application context's preferences and one editor that every write reuses, with
 * apply() saving asynchronously. Both getters default to false.
 */
package app.audio.util;

import android.content.Context;
import android.content.SharedPreferences;

import user.UserInfoManager;

public class MapSettingPrefs {
    public static MapSettingPrefs instance;
    public static final String PREFS_NAME = "map_setting_selfdriving";
    public SharedPreferences preferences;

    public static final String KEY_AUDIO_DENIED = "audio_denied";
    public static final String KEY_VOICE_WAKEUP = "VOICEASSIST_IS_WAKEUP";
    public SharedPreferences.Editor editor;

    public MapSettingPrefs(Context context) {
        // The application context keeps the shared instance from holding the caller's component,
        // and the context passed to later getInstance calls is ignored.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static MapSettingPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSettingPrefs.class) {
                if (instance == null) {
                    instance = new MapSettingPrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * 是否拒绝了麦克风权限
     */
    public void setAudioDenied(boolean denied) {
        if (editor != null) {
            editor.putBoolean(KEY_AUDIO_DENIED, denied);
            editor.apply();
        }
    }

    /**
     * 是否打开了语音唤醒
     */
    public void setVoiceWakeup(boolean enable) {
        // The key is the user id followed by the fixed suffix, so each user keeps a separate
        // value. isVoiceWakeup must build the same key from the same current user to read it back.
        String uid = UserInfoManager.getInstance().getUserInfo().getUserId();
        if (editor != null) {
            editor.putBoolean(uid + KEY_VOICE_WAKEUP, enable);
            editor.apply();
        }
    }

    /**
     * 是否拒绝了麦克风权限
     */
    public boolean isAudioDenied() {
        if (preferences != null) {
            return preferences.getBoolean(KEY_AUDIO_DENIED, false);
        }
        return false;
    }

    /**
     * 是否打开了语音唤醒
     */
    public boolean isVoiceWakeup() {
        String uid = UserInfoManager.getInstance().getUserInfo().getUserId();
        if (preferences != null) {
            return preferences.getBoolean(uid + KEY_VOICE_WAKEUP, false);
        }
        return false;
    }
}
