/*
 * Stores per-user voice assistant flags in one SharedPreferences file, with each key built from
 * the user id plus a suffix. A lazily created singleton holds the preferences and a single shared
 * editor. Setters put a value and apply it at once; getters return false or 0 when the key is
 * absent.
 */
package navi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 语音助手设置语音偏好类
 */
public class VoiceAssistPrefs {
    public static final String PREFS_NAME = "map_setting_voice_assistant";
    public static final String IS_USED_SUFFIX = "_IS_USED_VOICEASSIST_INNAV";
    public static final String LAST_SHOW_GUIDE_TIME_SUFFIX = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME_INNAV";
    /**
     * Declared volatile so the double-checked locking in getInstance never exposes a partly built
     * instance.
     */
    public static volatile VoiceAssistPrefs instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public VoiceAssistPrefs(Context context) {
        // The literal matches PREFS_NAME, and mode 0 is MODE_PRIVATE; the application context
        // keeps the singleton from holding an activity.
        this.prefs = context.getApplicationContext().getSharedPreferences("map_setting_voice_assistant", 0);
        this.editor = this.prefs.edit();
    }

    public static VoiceAssistPrefs getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            synchronized (VoiceAssistPrefs.class) {
                if (instance == null) {
                    instance = new VoiceAssistPrefs(context);
                }
            }
        }
        return instance;
    }

    public final void applyEdits() {
        if (this.editor != null) {
            // apply writes asynchronously: later reads through prefs see the value at once, but it
            // reaches disk afterwards.
            this.editor.apply();
        }
    }

    public boolean isUsed(String user_id) {
        if (this.prefs != null) {
            return this.prefs.getBoolean(user_id + IS_USED_SUFFIX, false);
        }
        return false;
    }

    public void setUsed(String user_id, boolean used) {
        if (this.editor != null) {
            // The key is the user id plus the suffix: user "42" gives
            // "42_IS_USED_VOICEASSIST_INNAV".
            this.editor.putBoolean(user_id + IS_USED_SUFFIX, used);
            applyEdits();
        }
    }

    public void setLastShowTime(String user_id, long time) {
        if (this.editor != null) {
            this.editor.putLong(user_id + LAST_SHOW_GUIDE_TIME_SUFFIX, time);
            applyEdits();
        }
    }

    public long getLastShowTime(String user_id) {
        if (this.prefs != null) {
            // 0 means no guide time has been stored for this user.
            return this.prefs.getLong(user_id + LAST_SHOW_GUIDE_TIME_SUFFIX, 0);
        }
        return 0;
    }
}
