/*
 * Chooses a map vendor and reads feature toggles from the current process name and Apollo toggles.
 * selectVendor and shouldShowGoogleTile both take the process name from DeviceInfo.getProcessName
 * and compare it with the package constants declared here. Some branches depend on a toggle, read
 * as sevengrvhr() on the object Apollo returns for a key. The other methods read toggles directly
 * and keep no state.
 */
package map;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import device.DeviceInfo;

public class MapConfig {
    /**
     * Package and key constants; the package values are compared with the process name in
     * selectVendor and shouldShowGoogleTile.
     */
    public static final String HK_PACKAGE = "com.sdu.didi.gsui.hk";
    public static final String MAP_TYPE_KEY = "map_type";
    public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    public static final String PSGER_NEW_MAP_TYPE_TOGGLE = "synonix_android_psger_new_maptype_toggle";
    public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    public static final String SOFA_DRIVER_MAP = "sofa_driver_didi_map";
    public static final String TW_PACKAGE = "com.sdu.didi.gsui.tw";
    // for demo
    public static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    public static final String MAP_TYPE_TOGGLE = "synonix_android_map_type_toggle";
    public static final String NAVI_FEATURE_TOGGLE = "synonix_android_hwi_navi_feature_toggle";
    public static final String NEW_MAP_TYPE_TOGGLE = "synonix_android_new_map_type_toggle";
    public static final String PASSENGER_MAP_TYPE_TOGGLE = "synonix_android_passenger_maptype_toggle";

    public static boolean isEnabled() {
        // Returns true with no toggle or context check.
        return true;
    }

    public static boolean isMapTypeEnabled() {
        // Returns sevengrvhr() of the toggle that Apollo.sevenftmxepisp gives for MAP_TYPE_TOGGLE.
        return Apollo.sevenftmxepisp(MAP_TYPE_TOGGLE).sevengrvhr();
    }

    public static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";
    /**
     * True only in the PSNGER_PACKAGE process, and then only when sevengrvhr() holds for the
     * toggle obtained with HAWAII_GOOGLE_TILE_TOGGLE and true.
     */
    public static boolean shouldShowGoogleTile(Context context) {
        if (context == null) {
            return false;
        }
        // A null application context gives an empty name, which fails the package check below.
        String processName = (context.getApplicationContext() != null) ? DeviceInfo.getProcessName(context.getApplicationContext()) : "";

        if (!processName.equals(PSNGER_PACKAGE)) {
            return false;
        }
        return Apollo.sevenmvzbwfspa(HAWAII_GOOGLE_TILE_TOGGLE, true).sevengrvhr();
    }

    /**
     * Branches are tried in the order written and the first match wins. A null context or
     * application context gives an empty name, which matches no branch, so the result is vendor,
     * or DIDI when vendor is null.
     */
    public static MapVendor selectVendor(MapVendor vendor, Context context) {
        String processName = (context != null && context.getApplicationContext() != null) ? DeviceInfo.getProcessName(context.getApplicationContext()) : "";
        if (processName.equals(PSNGER_PACKAGE)) {
            // In this process only a GOOGLE request is kept; DMAP_ONLY and any other value, null
            // included, become DIDI.
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            } else {
                return MapVendor.DIDI;
            }
        } else if (processName.equals(GSUI_PACKAGE)) {
            // Picks TENCENT or DIDI by NEW_MAP_TYPE_TOGGLE alone and ignores the requested vendor.
            if (Apollo.sevenftmxepisp(NEW_MAP_TYPE_TOGGLE).sevengrvhr()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (PROVIDER_PACKAGE.equals(processName)) {
            // With SOFA_DRIVER_MAP off, this branch returns nothing and falls through to the
            // fallback at the end.
            if (Apollo.sevenftmxepisp(SOFA_DRIVER_MAP).sevengrvhr()) {
                return MapVendor.DIDI;
            }
        } else if (PAX_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (TW_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(processName)) {
            return MapVendor.DIDI;
        } else if (JP_PACKAGE.equals(processName)) {//日本
            return MapVendor.GOOGLE;
        } else if (HK_PACKAGE.equals(processName)) {//香港
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(processName)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(processName)) {
            return MapVendor.DIDI;
        } else if (DRIVER_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (processName.indexOf(DIDIGLOBAL) > 0) {
            return MapVendor.GOOGLE;
        } else if(SHARE_TRACK_PACKAGE.equals(processName)) {//分享行程
            return MapVendor.DIDI;
        }

        // Reached by PROVIDER_PACKAGE with its toggle off and by any name that matches no branch.
        if (vendor == null) {
            return MapVendor.DIDI;
        }
        return vendor;
    }

    /**
     * More process names compared in selectVendor, which refers to them before this point in the
     * source.
     */
    public static final String SHARE_TRACK_PACKAGE = "com.didi.sharetrack";//分享行程
    public static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    public static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    public static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    public static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    public static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";

    public static final String JP_PACKAGE = "com.sdu.didi.gsui.jp";
    public static final String TENCENT_NAME = "tencent";
    public static final String DIDI_NAME = "didi";
    public static final String PAX_PACKAGE = "com.app99.pax";
    public static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    public static final String DRIVER_PACKAGE = "com.didiglobal.driver";//全球话司机端
    public static final String DIDIGLOBAL = "didiglobal";//全球版的driver

    public static final String NAVI_BOBAO_TOGGLE = "synonix_android_hwi_navi_bobao_toggle";

    /**
     * Returns "" unless sevengrvhr() holds for the NAVI_FEATURE_TOGGLE toggle. When it does, it
     * returns sevenzuthmfa().sevenvcclib with the key "NAVI_FEATURE" (the same text as
     * NAVI_FEATURE_KEY) and "" as the second argument.
     */
    public static String getNaviFeature() {
        IToggle toggle = Apollo.sevenftmxepisp(NAVI_FEATURE_TOGGLE);
        if (toggle.sevengrvhr()) {
            return toggle.sevenzuthmfa().sevenvcclib("NAVI_FEATURE", "");
        }
        return "";
    }
}
