/*
 * Looks up named toggles through Apollo and turns each into a boolean; the POI database check also
 * compares the toggle's uid and model_type lists with the given phone and the device model.
 */
package app.maptrack;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import device.DeviceInfo;

public class ToggleConfig {

    public static final String MAP_LOG_ENABLE_SWITCH = "map_log_enable_switcher_2";

    public static boolean isMapLogEnabled() {
        try {
            IToggle toggle = Apollo.sevenftmxepisp(MAP_LOG_ENABLE_SWITCH);
            return toggle.sevengrvhr();
        } catch (IncompatibleClassChangeError ignored) {
        }
        return false;
    }

    /**
     * Unlike isMapLogEnabled, no error is caught here.
     */
    public static boolean isPickUpSessionFront() {
        IToggle toggle = Apollo.sevenftmxepisp("pick_up_session_front");
        return toggle.sevengrvhr();
    }

    public static boolean isPoiDatabaseAllowed(String phone) {
        IToggle toggle = Apollo.sevenftmxepisp("map_poi_database_no_encrypt");
        boolean isOpened = toggle.sevengrvhr();
        // Plan 0 needs the phone inside the uid string, plan 1 the device model inside the model
        // string, and plan 2 both; any other plan returns false. These are substring tests, so
        // with uid "a12,b34" the phone "a1" also passes plan 0.
        if (isOpened && toggle.sevenzuthmfa() != null) {
            String uid = toggle.sevenzuthmfa().sevenvcclib("uid", "");
            String model = toggle.sevenzuthmfa().sevenvcclib("model_type", "");
            //plan = 0 1 2 三档
            int plan = toggle.sevenzuthmfa().sevenvcclib("plan", 0);
            //根据不同的方案去做对比
            if (plan == 0) {
                return !TextUtils.isEmpty(phone) && uid.contains(phone);
            } else if (plan == 1) {
                String modelInfo = DeviceInfo.getModel();
                return !TextUtils.isEmpty(modelInfo) && model.contains(modelInfo);
            } else if (plan == 2) {
                String modelInfo = DeviceInfo.getModel();
                return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(modelInfo) && uid.contains(phone) && model.contains(modelInfo);
            }
        }
        return false;
    }
}
