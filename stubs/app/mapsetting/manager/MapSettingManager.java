// Stand-in for the map settings SDK's store (map host, not rebuilt): keeps the driver record and the saved setting of one business type in shared preferences.
package app.mapsetting.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.mapsetting.data.SettingData;

public class MapSettingManager {
    private final SharedPreferences prefs;
    private final int businessType;

    /** Told about a setting that was updated, replaced or saved. */
    public interface SettingListener {
        void onSettingChanged(MapSettingData setting);
    }

    /** With persistent false nothing outlives this object. */
    public MapSettingManager(Context context, int businessType, boolean persistent) {
        this.businessType = businessType;
        this.prefs = persistent
                ? context.getSharedPreferences("map_setting_" + businessType, Context.MODE_PRIVATE)
                : null;
    }

    public int getBusinessId() {
        return businessType;
    }

    public void saveSettingData(SettingData data) {
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putString("user_id", data.userId)
                .putInt("user_type", data.userType)
                .putString("phone", data.phone)
                .putString("token", data.token)
                .putInt("layer_type", data.layerType)
                .putString("app_version", data.appVersion)
                .apply();
    }

    /** The saved driver record, or null when none was saved. */
    public SettingData loadSettingData() {
        if (prefs == null || !prefs.contains("user_id")) {
            return null;
        }
        SettingData data = new SettingData();
        data.update(prefs.getString("user_id", null), prefs.getInt("user_type", 0),
                prefs.getString("phone", ""), prefs.getString("token", ""),
                prefs.getInt("layer_type", 0), prefs.getString("app_version", ""));
        return data;
    }

    public void saveSetting(MapSettingData setting) {
        if (prefs != null) {
            prefs.edit().putString("setting", new JSONObject(setting.values).toString()).apply();
        }
    }

    /** The saved setting, or null when none was saved. */
    public MapSettingData loadSetting() {
        String json = prefs == null ? null : prefs.getString("setting", null);
        if (json == null) {
            return null;
        }
        MapSettingData setting = new MapSettingData();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                setting.values.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        return setting;
    }

    public void clear() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
