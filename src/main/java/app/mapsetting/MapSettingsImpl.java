/*
 * Concrete map-settings object bound to one business type. The constructor builds a MapSettingTool
 * and a MapSettingManager on the application context, and the overridden queries delegate to the
 * tool, returning false or 0 when it is null. addExtraDriverInfo normalises driver details and
 * persists them, and openSettingPage chooses between two SDK setting screens. ModeKey is a small
 * key type compared by its code alone.
 */
package app.mapsetting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.MapSettingTool;
import com.didi.map.setting.sdk.SdkLog;

import app.mapsetting.data.SettingData;
import app.mapsetting.manager.MapSettingManager;

public class MapSettingsImpl
        extends com.didi.map.setting.sdk.MapSettingBase
        implements MapSettings {
    public static final String extraStorageTag = "ExtraStorage";

    public int businessType;

    public static class ModeKey {
        public int group;//分组
        public int code;//对应的模式值

        /**
         * Equality uses code only, so two keys with the same code but different groups are equal;
         * hashCode returns code to stay consistent with that.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj != null && obj instanceof MapSettingsImpl.ModeKey &&
                    ((MapSettingsImpl.ModeKey) obj).code == code) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return code;
        }
    }


    public MapSettingsImpl(Context context, int businessType) {
        // Keeps the application context so the tool and manager do not hold the caller's context;
        // a null context throws NullPointerException here.
        this.appContext = context.getApplicationContext();
        this.businessType = businessType;
        this.settingTool = new MapSettingTool(appContext, businessType);
        this.settingManager = new MapSettingManager(appContext, businessType, true);

    }

    public void setSettingData(SettingData settingData) {
        this.settingData = settingData;
    }


    @Override
    public void addExtraDriverInfo(String userId, int userType,
                                   String phone,
                                   String token, int layerType, String appVersion) {
        // Each null string is logged under the ExtraStorage tag and replaced by an empty string
        // before the update.
        if (phone == null) {
            SdkLog.log(extraStorageTag, "addExtraDriverInfo phone == null");
            phone = "";
        }
        if (token == null) {
            SdkLog.log(extraStorageTag, "addExtraDriverInfo token == null");
            token = "";
        }
        if (appVersion == null) {
            SdkLog.log(extraStorageTag, "addExtraDriverInfo appVersion == null");
            appVersion = "";
        }
        SettingData data = getSettingData();
        // With no existing SettingData a fresh object is created, so the first call starts from an
        // empty one.
        if (data == null) {
            data = new SettingData();
        }
        data.update(userId, userType, phone, token, layerType, appVersion);
        setSettingData(data);
        saveSettingData();

    }


    @Override
    public void openSettingPage(Context context, int displayMode) {
        if (context == null) {
            return;
        }

        // The cast requires a FragmentActivity; any other Context type throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) context;
        // Example: displayMode 1 launches the selected-setting screen, while 0 or 2 launches the
        // navigation-setting screen; both get the "home" tag and this business type.
        if (displayMode == 1) {
            MapSettingSelectedActivity.launch(activity, true, "home",
                    true, businessType);
        } else {
            MapSettingNavigationActivity.launch(activity, "home",
                    true, businessType, false);
        }
    }

    @Override
    public boolean isModeOn(int index) {
        // Delegates using the current business id; without a setting tool the answer is false.
        if (settingTool != null) {
            return settingTool.isModeOn(index, getBusinessId());
        }
        return false;
    }

    @Override
    public int getMapStyle() {
        if (settingTool != null) {
            return settingTool.getMapStyle();
        }

        return 0;
    }

    @Override
    public boolean isFeatureOn(int level) {
        if (settingTool != null) {
            return settingTool.isFeatureOn(level);
        }
        return false;
    }

    /**
     * 从默认的业务里面获取配置code
     */
    @Override
    public int getSettingCode() {
        if (settingTool != null) {
            return settingTool.getSettingCode(getBusinessId());
        }
        return 0;
    }

}
