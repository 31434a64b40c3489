/*
 * Contract for map settings: reading and toggling display, navigation, sound and layer flags,
 * managing MapSettingData snapshots (saved, current and default), storing driver details, and
 * opening the settings screen. MapSettingsImpl implements it on top of the SDK's MapSettingBase.
 * Its tool-backed queries (isModeOn, getMapStyle, isFeatureOn, getSettingCode) return false or 0
 * when no setting tool is present.
 */
package app.mapsetting;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import app.mapsetting.data.SettingData;
import app.mapsetting.manager.MapSettingManager;

public interface MapSettings {
    public void setSettingListener(MapSettingManager.SettingListener listener);

    /**
     * In MapSettingsImpl, a null phone, token or appVersion is logged and replaced by an empty
     * string, while userId passes through unchanged; all six values then go into SettingData,
     * which is stored and saved.
     */
    public void addExtraDriverInfo(String userId, int userType, String phone, String token, int layerType, String appVersion);

    public boolean isOpened();

    public boolean isSaved();

    public int getLastMode();

    public boolean setFirstTimeGuide(boolean showTime);

    public int getVersion();

    public MapSettingData getSavedSetting();

    public int getFeatureLevel();

    public boolean isReady();

    public void setTitle(String title);

    public void reset();

    public String getCityName();

    public String getSettingKey();

    public boolean isAvoidTolls();

    public boolean isCompassVisible();

    public boolean isCompassOn();

    public void setBackgroundMode(boolean draggingMode);

    public int getMapStyle();

    public boolean isTrafficVisible();

    public void setNavigationMode(boolean navigationMode);

    public int getDisplayMode();

    public boolean isNightMode();

    public boolean isInNavigation();

    public boolean isPlaceFavorite(int index);

    public SettingData getSettingData();

    public void setStorageEnabled(boolean enabled);

    public boolean isLoaded();

    public void setSyncEnabled(boolean enabled);

    public boolean isSyncEnabled();

    public boolean isLocked();

    public boolean isShowingDialog();

    public boolean isExpanded();

    public int getSettingCode();

    public String getSettingLabel();

    public MapSettingData getCurrentSetting();

    public MapSettingData getDefaultSetting();

    public boolean isItemSelected(int index);

    public boolean setMuted(boolean muted);

    public int getLayerType();

    public boolean applyVisibility(boolean visible);

    public boolean isRouteSaved();

    /**
     * In MapSettingsImpl the mode is checked against the current business id, giving false when no
     * setting tool exists.
     */
    public boolean isModeOn(int mode);

    public void updateSetting(MapSettingData navigationSetting);

    public boolean isStarted();

    public boolean isPaused();

    public boolean isSettingChanged();

    public void replaceSetting(MapSettingData setting);

    public void saveSetting(MapSettingData setting);

    public void setSettingKey(String key);

    /**
     * In MapSettingsImpl a null context does nothing and any other context must be a
     * FragmentActivity; displayMode 1 opens the selected-setting screen, every other value opens
     * the navigation-setting screen.
     */
    public void openSettingPage(Context context, int displayMode);

    public void setCompassOn(boolean compassOn);

    public void setLocked(boolean locked);

    public boolean setDarkMode(boolean nightMode);

    public void clearCache();

    public String getValueFor(String key);

    public boolean isVoiceMuted(int voiceIndex);

    public boolean hasFeatureFlag(int flag);

    public void setEnabled(boolean enabled);

    public boolean isFeatureOn(int level);

    public boolean isLayerVisible(int layerType);

}
