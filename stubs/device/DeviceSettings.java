// Stand-in for the assistant SDK's device settings (not served): music volume and screen brightness.
package device;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Volume is the music stream's; brightness is the system setting 0..255, which needs the
 * write-settings grant to change. Readings that fail give -1, changes that fail give false.
 */
public class DeviceSettings {
    private static final int BRIGHTNESS_MAX = 255;
    private static final int BRIGHTNESS_STEP = 51;
    private final Context context;
    private final AudioManager audioManager;

    public DeviceSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /** The volume can be changed at all (not fixed by the device). */
    public boolean canSetVolume() {
        return audioManager != null && !audioManager.isVolumeFixed();
    }

    public boolean setVolumeUp() {
        return setVolume(getVolume() + 1);
    }

    public boolean setVolumeDown() {
        return setVolume(getVolume() - 1);
    }

    public boolean setMaxVolume() {
        return setVolume(getMaxVolume());
    }

    private boolean setVolume(int volume) {
        if (!canSetVolume() || volume < 0 || volume > getMaxVolume()) {
            return false;
        }
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
        } catch (SecurityException e) {
            return false;
        }
        return getVolume() == volume;
    }

    public int getBrightness() {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

    public boolean increaseBrightness() {
        return setBrightness(Math.min(BRIGHTNESS_MAX, getBrightness() + BRIGHTNESS_STEP));
    }

    public boolean decreaseBrightness() {
        return setBrightness(Math.max(0, getBrightness() - BRIGHTNESS_STEP));
    }

    public boolean setBrightnessMax() {
        return setBrightness(BRIGHTNESS_MAX);
    }

    public boolean setBrightnessMin() {
        return setBrightness(0);
    }

    private boolean setBrightness(int value) {
        if (!Settings.System.canWrite(context)) {
            return false;
        }
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }
}
