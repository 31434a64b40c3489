/*
 * Reads the performance-monitoring settings from the Apollo toggle named app_speed_monitor. Each
 * method asks Apollo for that toggle. Only if sevengrvhr returns true does it pass its key and a
 * fallback to sevenzuthmfa().sevenvcclib. Otherwise the local default stays. Every result is
 * logged through RuntimeLog before it is returned.
 */
package performance;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import logging.RuntimeLog;

public class ApolloConfig {

    public static String getNetConfig() {
        String netConfig = "";

        IToggle appSpeedToggle = Apollo.sevenmvzbwfspa("app_speed_monitor", false);
        if (appSpeedToggle.sevengrvhr()) {
            // When the toggle check fails, the empty string set above is returned unchanged.
            netConfig = (String) appSpeedToggle.sevenzuthmfa().sevenvcclib(NET_CONFIG, "");
        }

        RuntimeLog.getInstance().log("runtime-page ", "apollo netConfig  " + netConfig);
        return netConfig;
    }

    public static boolean isLaunchSpeedEnable() {
        boolean V = false;

        IToggle appSpeedToggle = Apollo.sevenmvzbwfspa("app_speed_monitor", false);
        if (appSpeedToggle.sevengrvhr()) {
            // Only the exact string "1" turns launch speed on. The "0" fallback, any other value,
            // or a failed toggle check all leave it false.
            if (((String) appSpeedToggle.sevenzuthmfa().sevenvcclib(LAUNCH_SPEED_ENABLE, "0")).equals("1")) {
                V = true;
            }
        }

        RuntimeLog.getInstance().log("runtime-page ", "apollo isLaunchSpeedEnable  " + V);
        return V;
    }

    public static boolean isPageSpeedEnable() {
        boolean V = false;
        IToggle appSpeedToggle = Apollo.sevenmvzbwfspa("app_speed_monitor", false);


        if (appSpeedToggle.sevengrvhr()) {
            // Same rule as for launch speed: only "1" stored under is_page_speed_enable means
            // enabled.
            if (((String) appSpeedToggle.sevenzuthmfa().sevenvcclib(PAGE_SPEED_ENABLE, "0")).equals("1")) {
                V = true;
            }
        }

        RuntimeLog.getInstance().log("runtime-page ", "apollo isPageSpeedEnable  " + V);
        return V;
    }

    /**
     * Keys looked up inside the app_speed_monitor toggle, not SharedPreferences keys.
     */
    private static final String LAUNCH_SPEED_ENABLE = "is_launch_speed_enable";
    private static final String PAGE_SPEED_ENABLE = "is_page_speed_enable";
    private static final String NET_CONFIG = "page_config";

}
