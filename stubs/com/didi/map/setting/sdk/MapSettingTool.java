// Stand-in for the map settings SDK's reader (map host, not rebuilt): answers from the setting saved for the business type.
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import app.mapsetting.manager.MapSettingManager;

public class MapSettingTool {
    private final MapSettingManager store;

    public MapSettingTool(Context context, int businessType) {
        store = new MapSettingManager(context, businessType, true);
    }

    private MapSettingData saved() {
        MapSettingData setting = store.loadSetting();
        return setting == null ? new MapSettingData() : setting;
    }

    /** Whether mode index is on for the business; off when never saved. */
    public boolean isModeOn(int index, int businessId) {
        return saved().getBoolean("mode_" + businessId + "_" + index, false);
    }

    public int getMapStyle() {
        return saved().getInt("map_style", 0);
    }

    /** On when the saved feature level reaches level. */
    public boolean isFeatureOn(int level) {
        return saved().getInt("feature_level", 0) >= level;
    }

    public int getSettingCode(int businessId) {
        return saved().getInt("setting_code_" + businessId, 0);
    }
}
