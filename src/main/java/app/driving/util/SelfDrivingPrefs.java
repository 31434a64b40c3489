/*
 * Process-wide settings store that shares its private SharedPreferences file with MapSettingPrefs.
 * It holds the traffic-road switch, the current city, per-user hot-activity counters and
 * timestamps, and voice-assist values under keyPrefix. getInstance lazily builds one object from
 * the application context; after release, getters return defaults and setters do nothing. Every
 * setter applies at once. Hot-activity keys look up the user id through DrivingSdkParams on each
 * call, so that SDK must be set up before those methods run.
 */
package app.driving.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.nav.driving.sdk.params.DrivingSdkParams;

public class SelfDrivingPrefs {
    /**
     * The same file name as MapSettingPrefs means the traffic, city and voice-assist keys here are
     * the very same stored entries.
     */
    public static final String prefsName = "map_setting_selfdriving";
    public static final String openTrafficRoadKey = "OPEN_TRAFFIC_ROAD";
    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";
    public static final String currentCityIdKey = "CURRENT_CITY_ID";
    public static final String currentCityNameKey = "CURRENT_CITY_NAME";
    /**
     * These constants are appended to the user id, so each user gets separate counters.
     */
    public static final String selfDrivingHotShowTimesKey = "old_self_driving_hotactivity_show_times";
    public static final String selfDrivingHotLastShowKey = "old_self_driving_hotactivity_last_show";
    public static final String selfDrivingHotLastJoinKey = "old_self_driving_hotactivity_last_join";
    public static final String voiceAssistUsedSuffix = "_IS_USED_VOICEASSIST";
    public static final String voiceAssistTipsLastShowKey = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    public static final String voiceAssistGuideShowCountSuffix = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String voiceAssistGuideLastShowKey = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";

    public static SelfDrivingPrefs instance;
    /**
     * A single editor serves every setter; edits wait in it until applyChanges runs.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public String keyPrefix;

    /**
     * The application context is used so the shared object does not keep a caller's activity or
     * service alive.
     */
    public SelfDrivingPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext()
                    .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = prefs.edit();
        }
    }

    /**
     * This instance is separate from the one in MapSettingPrefs, so two editors work on the same
     * file, and each apply commits only its own editor's pending edits.
     */
    public static SelfDrivingPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SelfDrivingPrefs.class) {
                if (instance == null) {
                    instance = new SelfDrivingPrefs(context);
                }
            }
        }
        return instance;
    }

    public boolean isOpenTrafficRoad() {
        if (prefs != null) {
            // Defaults to true, so the switch reads as on until it is explicitly set off.
            return prefs.getBoolean(openTrafficRoadKey, true);
        }
        return true;
    }

    public void setOpenTrafficRoad(boolean open) {
        if (editor != null) {
            editor.putBoolean(openTrafficRoadKey, open);
            applyChanges();
        }
    }

    public String getCurrentCityId() {
        if (prefs != null) {
            // Returns an empty string, not null, when no city has been stored or after release.
            return prefs.getString(currentCityIdKey, "");
        }
        return "";
    }

    public void setCurrentCityId(String cityId) {
        if (editor != null) {
            editor.putString(currentCityIdKey, cityId);
            applyChanges();
        }
    }

    public String getCurrentCityName() {
        if (prefs != null) {
            return prefs.getString(currentCityNameKey, "");
        }
        return "";
    }

    public void setCurrentCityName(String cityName) {
        if (editor != null) {
            editor.putString(currentCityNameKey, cityName);
            applyChanges();
        }
    }

    // The hot activity keys are prefixed with the current user's id
    public int getSelfDrivingHotShowTimes() {
        if (prefs != null) {
            // The user id is read on every call, so a read and a later write go to different keys
            // if the user changes between them.
            return prefs.getInt(DrivingSdkParams.getInstance().getUserSdk().getUserId()
                    + selfDrivingHotShowTimesKey, 0);
        }
        // Also 0 after release, which a caller cannot tell apart from a user who was never shown
        // anything.
        return 0;
    }

    public void setSelfDrivingHotShowTimes(int times) {
        if (editor != null) {
            editor.putInt(DrivingSdkParams.getInstance().getUserSdk().getUserId()
                    + selfDrivingHotShowTimesKey, times);
            applyChanges();
        }
    }

    /**
     * Timestamps default to 0 when nothing is stored for the current user.
     */
    public long getSelfDrivingHotLastShow() {
        if (prefs != null) {
            return prefs.getLong(DrivingSdkParams.getInstance().getUserSdk().getUserId()
                    + selfDrivingHotLastShowKey, 0);
        }
        return 0;
    }

    public void setSelfDrivingHotLastShow(long time) {
        if (editor != null) {
            editor.putLong(DrivingSdkParams.getInstance().getUserSdk().getUserId()
                    + selfDrivingHotLastShowKey, time);
            applyChanges();
        }
    }

    public long getSelfDrivingHotLastJoin() {
        if (prefs != null) {
            return prefs.getLong(DrivingSdkParams.getInstance().getUserSdk().getUserId()
                    + selfDrivingHotLastJoinKey, 0);
        }
        return 0;
    }

    public void setSelfDrivingHotLastJoin(long time) {
        if (editor != null) {
            editor.putLong(DrivingSdkParams.getInstance().getUserSdk().getUserId()
                    + selfDrivingHotLastJoinKey, time);
            applyChanges();
        }
    }

    /**
     * Flushes pending edits, then clears prefs, editor and the shared instance, so the next
     * getInstance creates a new object; any old references fall back to defaults.
     */
    public void release() {
        applyChanges();
        editor = null;
        prefs = null;
        instance = null;
    }

    /**
     * apply updates memory at once and writes to disk in the background, so reads right after
     * already see the change.
     */
    public final void applyChanges() {
        if (editor != null) {
            editor.apply();
        }
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public boolean isVoiceAssistUsed() {
        if (prefs != null) {
            // The key is keyPrefix followed by the suffix; an unset prefix is null and gives a key
            // starting with "null".
            return prefs.getBoolean(keyPrefix + voiceAssistUsedSuffix, false);
        }
        return false;
    }

    public void setVoiceAssistUsed(boolean used) {
        if (editor != null) {
            editor.putBoolean(keyPrefix + voiceAssistUsedSuffix, used);
            applyChanges();
        }
    }

    public long getVoiceAssistTipsLastShowTime() {
        if (prefs != null) {
            return prefs.getLong(keyPrefix + voiceAssistTipsLastShowKey, 0);
        }
        return 0;
    }

    public void setVoiceAssistTipsLastShowTime(long time) {
        if (editor != null) {
            editor.putLong(keyPrefix + voiceAssistTipsLastShowKey, time);
            applyChanges();
        }
    }

    public int getVoiceAssistGuideShowCount() {
        if (prefs != null) {
            // The count defaults to 0; incrementing it is up to the caller, which reads it, adds
            // one and writes it back.
            return prefs.getInt(keyPrefix + voiceAssistGuideShowCountSuffix, 0);
        }
        return 0;
    }

    public void setVoiceAssistGuideShowCount(int count) {
        if (editor != null) {
            editor.putInt(keyPrefix + voiceAssistGuideShowCountSuffix, count);
            applyChanges();
        }
    }

    public long getVoiceAssistGuideLastShowTime() {
        if (prefs != null) {
            // Returns 0 when no guide time has been stored for this prefix.
            return prefs.getLong(keyPrefix + voiceAssistGuideLastShowKey, 0);
        }
        return 0;
    }

    public void setVoiceAssistGuideLastShowTime(long time) {
        if (editor != null) {
            editor.putLong(keyPrefix + voiceAssistGuideLastShowKey, time);
            applyChanges();
        }
    }
}
