// Stand-in for the map settings SDK's setting record (map host, not rebuilt): the values of one map setting, by key.
package com.didi.map.setting.sdk.business.data;

import java.util.HashMap;
import java.util.Map;

public class MapSettingData {
    public final Map<String, String> values = new HashMap<>();

    public MapSettingData() {
    }

    public MapSettingData(MapSettingData other) {
        values.putAll(other.values);
    }

    public boolean getBoolean(String key, boolean fallback) {
        String value = values.get(key);
        return value == null ? fallback : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int fallback) {
        String value = values.get(key);
        return value == null ? fallback : Integer.parseInt(value);
    }

    public void put(String key, Object value) {
        values.put(key, String.valueOf(value));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapSettingData && values.equals(((MapSettingData) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
