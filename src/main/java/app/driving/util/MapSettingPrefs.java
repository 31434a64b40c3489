/*
 * Process-wide settings store over one private SharedPreferences file, holding the traffic-road
 * switch, the last map location, the current city, and voice-assist usage and guide counters.
 * getInstance lazily builds the single object from the application context. Once release runs,
 * prefs and editor are null, so getters return their defaults and setters do nothing. Every setter
 * except setLastLocation applies at once. Voice-assist keys are built from keyPrefix, so
 * setKeyPrefix should run before those keys are read or written.
 */
package app.driving.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;

public class MapSettingPrefs {
    /**
     * The file name matches the one in SelfDrivingPrefs, so both classes read and write the same
     * stored keys.
     */
    public static final String prefsName = "map_setting_selfdriving";
    public static final String openTrafficRoadKey = "OPEN_TRAFFIC_ROAD";
    public static final String lastLatitudeKey = "LAST_LATITUDE";
    public static final String lastLongitudeKey = "LAST_LONGITUDE";
    public static final String currentCityIdKey = "CURRENT_CITY_ID";
    public static final String currentCityNameKey = "CURRENT_CITY_NAME";
    /**
     * These constants are joined after keyPrefix; the ones ending in Key are used as suffixes too.
     */
    public static final String voiceAssistUsedSuffix = "_IS_USED_VOICEASSIST";
    public static final String voiceAssistTipsLastShowKey = "_LAST_SHOW_VOICEASSIST_TIPS_TIME";
    public static final String voiceAssistGuideShowCountSuffix = "_SHOWED_VOICEASSIST_GUIDE_TIMES";
    public static final String voiceAssistGuideLastShowKey = "_LAST_SHOW_VOICEASSIST_GUIDE_TIME";

    public static MapSettingPrefs instance;
    /**
     * One editor is kept for the object's lifetime, so puts from different setters collect in it
     * until the next apply.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public String keyPrefix;

    /**
     * The application context is used so the shared object does not keep a caller's activity or
     * service alive.
     */
    public MapSettingPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = prefs.edit();
        }
    }

    public static MapSettingPrefs getInstance(Context context) {
        // Double-checked lazy creation: only the first caller's context is used, and later
        // contexts are ignored.
        if (instance == null) {
            synchronized (MapSettingPrefs.class) {
                if (instance == null) {
                    instance = new MapSettingPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setLastLocation(LatLng location) {
        if (location == null) {
            return;
        }
        // Values are stored as strings because SharedPreferences has no double type. They stay in
        // the editor until another setter or release calls apply.
        if (prefs != null) {
            editor.putString(lastLatitudeKey, String.valueOf(location.latitude));
            editor.putString(lastLongitudeKey, String.valueOf(location.longitude));
        }
    }

    public LatLng getLastLocation() {
        LatLng location = null;
        if (prefs != null) {
            String lstr = prefs.getString(lastLatitudeKey, "");
            String lgstr = prefs.getString(lastLongitudeKey, "");
            // Both coordinates must be present. Double.valueOf throws NumberFormatException if a
            // stored string is not numeric.
            if (!TextUtils.isEmpty(lstr) && !TextUtils.isEmpty(lgstr)) {
                double la = Double.valueOf(lstr);
                double lg = Double.valueOf(lgstr);
                location = new LatLng(la, lg);
            }
        }
        return location;
    }

    public boolean isOpenTrafficRoad() {
        if (prefs != null) {
            // Defaults to true, so the switch reads as on until it is explicitly turned off.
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

    /**
     * Flushes pending edits, then drops prefs, editor and the shared instance, so the next
     * getInstance builds a fresh object. Anyone still holding the old object gets only defaults
     * from it.
     */
    public void release() {
        applyChanges();
        editor = null;
        prefs = null;
        instance = null;
    }

    public final void applyChanges() {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        if (editor != null) {
            editor.apply();
        }
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public boolean isVoiceAssistUsed() {
        if (prefs != null) {
            // The key is keyPrefix plus the suffix, so prefix "42" gives "42_IS_USED_VOICEASSIST";
            // a null prefix gives a key starting with "null".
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
            // Returns 0 when nothing has been stored for this prefix.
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
            // The counter starts at 0; callers read it, add to it and write it back through the
            // setter.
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
