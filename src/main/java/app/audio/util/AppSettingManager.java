/*
 * Reads and changes the music stream volume and the system screen brightness, returning a boolean
 * for success or an int where INVALID_VALUE means the value could not be read. Volume methods use
 * an AudioManager obtained once in the constructor and turn any RuntimeException from it into
 * false or INVALID_VALUE. Brightness writers first pass canChangeBrightness, which needs a
 * non-null context, permission to write system settings and manual brightness mode; they then
 * write Settings.System directly. Besides the context and the audio manager, no state is kept
 * between calls.
 */
package app.audio.util;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.peltelin.driver.util.PrivacyHookUtil;

import logging.LogHelper;

/**
 * 管理系统的设置
 */
public class AppSettingManager {
    public static final String TAG = "AppSettingManager";
    /**
     * Returned by the getters when a value cannot be read; callers must check for it before doing
     * arithmetic, as the brightness steppers do.
     */
    public static final int INVALID_VALUE = -1;
    public static final int BRIGHTNESS_MIN = 0;
    /**
     * Range ends written by setBrightnessMin and setBrightnessMax; increaseBrightness clamps to
     * the same 255, written as a literal.
     */
    public static final int BRIGHTNESS_MAX = 255;

    public final Context context;
    /**
     * Null when the context was null; every volume method checks this first and then returns false
     * or INVALID_VALUE.
     */
    public final AudioManager audioManager;

    public AppSettingManager(Context context) {
        this.context = context;
        if (context != null) {
            audioManager = (AudioManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.AUDIO_SERVICE);
        } else {
            audioManager = null;
        }
    }

    /**
     * Reads the stream maximum first and stops if that failed, so -1 is never written as a volume;
     * FLAG_SHOW_UI asks the system to show its volume panel.
     */
    public boolean setMaxVolume() {
        if (null == audioManager) {
            return false;
        }
        try {
            int maxVolume = getMaxVolume();
            if (INVALID_VALUE == maxVolume) {
                return false;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
        } catch (RuntimeException e) {
            LogHelper.getInstance().log(TAG, "setVolumeMax RuntimeException");
            return false;
        }
        return true;
    }


    public boolean setBrightnessMax() {
        if (!canChangeBrightness()) {
            return false;
        }
        // Returns putInt's own result, which reports whether the settings write went through.
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, BRIGHTNESS_MAX);
    }

    public int getMaxVolume() {
        if (null == audioManager) {
            return INVALID_VALUE;
        }
        try {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (RuntimeException e) {
            LogHelper.getInstance().log(TAG, "getMaxVolume RuntimeException");
        }
        return INVALID_VALUE;
    }

    /**
     * Gate for all four brightness writers. It refuses when the context is null, when system
     * settings may not be written, when brightness is in automatic mode, or when the mode setting
     * cannot be found, and each refusal is logged with its reason.
     */
    public final boolean canChangeBrightness() {
        if (null == context) {
            LogHelper.getInstance().log(TAG, "canChangeBrightness null==context");
            return false;
        }
        // Without this grant Settings.System.putInt throws a SecurityException, so the check keeps
        // the writers from reaching it.
        if (!Settings.System.canWrite(context)) {
            LogHelper.getInstance().log(TAG, "canChangeBrightness can not write settings");
            return false;
        }
        try {
            // is automatic mode
            if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                    == Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)) {
                LogHelper.getInstance().log(TAG, "canChangeBrightness current is automatic mode");
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            LogHelper.getInstance().log(TAG, "canChangeBrightness SettingNotFoundException");
            return false;
        }


        return true;
    }

    public boolean decreaseBrightness() {
        if (!canChangeBrightness()) {
            return false;
        }

        // An unreadable level yields -1, and in that case nothing is written rather than stepping
        // from an unknown value.
        int current = getCurrentBrightness();
        if (current == -1) {
            return false;
        }

        // Steps down by 10 and clamps at 0; for example, 120 becomes 110 and 5 becomes 0.
        int step = 10;
        current = current - step;
        if (current < 0) {
            current = 0;
        }
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, current);
    }

    public boolean setBrightnessMin() {
        if (!canChangeBrightness()) {
            return false;
        }
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, BRIGHTNESS_MIN);
    }

    /**
     * Moves the music stream one system-defined step and shows the volume panel; setVolumeUp below
     * mirrors this with ADJUST_RAISE.
     */
    public boolean setVolumeDown() {
        if (null == audioManager) {
            return false;
        }
        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    // 调低
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        } catch (RuntimeException e) {
            LogHelper.getInstance().log(TAG, "setVolumeDown RuntimeException");
            return false;
        }
        return true;
    }

    public boolean setVolumeUp() {
        if (null == audioManager) {
            return false;
        }
        try {
            //调高
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        } catch (RuntimeException e) {
            LogHelper.getInstance().log(TAG, "setVolumeUp RuntimeException");
            return false;
        }
        return true;
    }

    /**
     * Returns the raw SCREEN_BRIGHTNESS setting, or -1 when the context is null or the setting is
     * absent. Unlike the writers, it does not check the mode or the write permission.
     */
    public int getCurrentBrightness() {
        if (null == context) {
            LogHelper.getInstance().log(TAG, "getCurrentBrightness null context");
            return INVALID_VALUE;
        }

        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            LogHelper.getInstance().log(TAG, "getCurrentBrightness SettingNotFoundException");
        }
        return INVALID_VALUE;
    }

    public boolean increaseBrightness() {
        if (!canChangeBrightness()) {
            return false;
        }

        int current = getCurrentBrightness();
        if (current == -1) {
            return false;
        }
        // Adds 10 and clamps at 255; for example, 100 becomes 110 and 250 becomes 255.
        int step = 10;
        current = current + step;
        if (current > 255) {
            current = 255;
        }
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, current);
    }


    public boolean setVolumeMin() {
        if (null == audioManager) {
            return false;
        }
        try {
            // Sets the stream straight to 0 instead of stepping it down.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
        } catch (RuntimeException e) {
            LogHelper.getInstance().log(TAG, "setVolumeMin RuntimeException");
            return false;
        }
        return true;
    }

    /**
     * Current music stream level in system steps, or -1 when the audio manager is missing or
     * throws.
     */
    public int getCurrentVolume() {
        if (null == audioManager) {
            return INVALID_VALUE;
        }
        try {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (RuntimeException e) {
            LogHelper.getInstance().log(TAG, "getCurrentVolume RuntimeException");
        }
        return INVALID_VALUE;
    }
}
