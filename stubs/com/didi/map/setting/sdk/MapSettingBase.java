// Stand-in for the map settings SDK's base (map host, not rebuilt): every setting is a value of the current setting record; records and the driver record are kept by the store.
package com.didi.map.setting.sdk;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import app.mapsetting.data.SettingData;
import app.mapsetting.manager.MapSettingManager;

public abstract class MapSettingBase {
    protected Context appContext;
    protected MapSettingTool settingTool;
    protected MapSettingManager settingManager;
    protected SettingData settingData;

    private final MapSettingData defaultSetting = new MapSettingData();
    private MapSettingData currentSetting;
    private boolean loaded;
    private MapSettingManager.SettingListener settingListener;

    /** The current record: the saved one on first use, else a copy of the defaults. */
    private MapSettingData current() {
        if (currentSetting == null) {
            MapSettingData saved = getSavedSetting();
            loaded = saved != null;
            currentSetting = loaded ? saved : new MapSettingData(defaultSetting);
        }
        return currentSetting;
    }

    /** Stores the value; true when it changed. */
    private boolean change(String key, Object value) {
        String before = current().values.get(key);
        current().put(key, value);
        return !String.valueOf(value).equals(before);
    }

    private void notifyChanged() {
        if (settingListener != null) {
            settingListener.onSettingChanged(current());
        }
    }

    protected int getBusinessId() {
        return settingManager.getBusinessId();
    }

    protected void saveSettingData() {
        if (settingData != null) {
            settingManager.saveSettingData(settingData);
        }
    }

    public SettingData getSettingData() {
        if (settingData == null) {
            settingData = settingManager.loadSettingData();
        }
        return settingData;
    }

    public void setSettingListener(MapSettingManager.SettingListener listener) {
        settingListener = listener;
    }

    public boolean isOpened() {
        return current().getBoolean("opened", false);
    }

    public boolean isSaved() {
        return getSavedSetting() != null;
    }

    public int getLastMode() {
        return current().getInt("last_mode", 0);
    }

    public boolean setFirstTimeGuide(boolean showTime) {
        return change("first_time_guide", showTime);
    }

    public int getVersion() {
        return current().getInt("version", 0);
    }

    public MapSettingData getSavedSetting() {
        return settingManager.loadSetting();
    }

    public int getFeatureLevel() {
        return current().getInt("feature_level", 0);
    }

    /** Ready once the driver record is known. */
    public boolean isReady() {
        return getSettingData() != null;
    }

    public void setTitle(String title) {
        change("title", title);
    }

    public void reset() {
        currentSetting = new MapSettingData(defaultSetting);
    }

    public String getCityName() {
        return current().values.get("city_name");
    }

    public String getSettingKey() {
        return current().values.get("setting_key");
    }

    public void setSettingKey(String key) {
        change("setting_key", key);
    }

    public boolean isAvoidTolls() {
        return current().getBoolean("avoid_tolls", false);
    }

    public boolean isCompassVisible() {
        return current().getBoolean("compass_visible", true);
    }

    public boolean isCompassOn() {
        return current().getBoolean("compass_on", true);
    }

    public void setCompassOn(boolean compassOn) {
        change("compass_on", compassOn);
    }

    public void setBackgroundMode(boolean draggingMode) {
        change("background_mode", draggingMode);
    }

    public boolean isTrafficVisible() {
        return current().getBoolean("traffic_visible", true);
    }

    public void setNavigationMode(boolean navigationMode) {
        change("navigation_mode", navigationMode);
    }

    public boolean isInNavigation() {
        return current().getBoolean("navigation_mode", false);
    }

    public int getDisplayMode() {
        return current().getInt("display_mode", 0);
    }

    public boolean isNightMode() {
        return current().getBoolean("night_mode", false);
    }

    public boolean setDarkMode(boolean nightMode) {
        return change("night_mode", nightMode);
    }

    public boolean isPlaceFavorite(int index) {
        return current().getBoolean("favorite_" + index, false);
    }

    public void setStorageEnabled(boolean enabled) {
        change("storage_enabled", enabled);
    }

    /** Whether the current record came from the store. */
    public boolean isLoaded() {
        current();
        return loaded;
    }

    public void setSyncEnabled(boolean enabled) {
        change("sync_enabled", enabled);
    }

    public boolean isSyncEnabled() {
        return current().getBoolean("sync_enabled", false);
    }

    public boolean isLocked() {
        return current().getBoolean("locked", false);
    }

    public void setLocked(boolean locked) {
        change("locked", locked);
    }

    public boolean isShowingDialog() {
        return current().getBoolean("showing_dialog", false);
    }

    public boolean isExpanded() {
        return current().getBoolean("expanded", false);
    }

    public String getSettingLabel() {
        return current().values.get("setting_label");
    }

    public MapSettingData getCurrentSetting() {
        return current();
    }

    public MapSettingData getDefaultSetting() {
        return defaultSetting;
    }

    public boolean isItemSelected(int index) {
        return current().getBoolean("selected_" + index, false);
    }

    public boolean setMuted(boolean muted) {
        return change("muted", muted);
    }

    public boolean isVoiceMuted(int voiceIndex) {
        return current().getBoolean("voice_muted_" + voiceIndex, false);
    }

    public int getLayerType() {
        SettingData data = getSettingData();
        return data == null ? 0 : data.layerType;
    }

    public boolean applyVisibility(boolean visible) {
        return change("visible", visible);
    }

    public boolean isRouteSaved() {
        return current().getBoolean("route_saved", false);
    }

    public boolean isStarted() {
        return current().getBoolean("started", false);
    }

    public boolean isPaused() {
        return current().getBoolean("paused", false);
    }

    /** Whether the current record differs from the saved one (or from the defaults when none is saved). */
    public boolean isSettingChanged() {
        MapSettingData saved = getSavedSetting();
        return !current().equals(saved == null ? defaultSetting : saved);
    }

    public void updateSetting(MapSettingData navigationSetting) {
        current().values.putAll(navigationSetting.values);
        notifyChanged();
    }

    public void replaceSetting(MapSettingData setting) {
        currentSetting = new MapSettingData(setting);
        notifyChanged();
    }

    public void saveSetting(MapSettingData setting) {
        settingManager.saveSetting(setting);
        currentSetting = new MapSettingData(setting);
        notifyChanged();
    }

    /** Drops the stored records and the driver record. */
    public void clearCache() {
        settingManager.clear();
        settingData = null;
        currentSetting = null;
    }

    public String getValueFor(String key) {
        return current().values.get(key);
    }

    public boolean hasFeatureFlag(int flag) {
        return (current().getInt("feature_flags", 0) & flag) != 0;
    }

    public void setEnabled(boolean enabled) {
        change("enabled", enabled);
    }

    public boolean isLayerVisible(int layerType) {
        return current().getBoolean("layer_visible_" + layerType, true);
    }
}
