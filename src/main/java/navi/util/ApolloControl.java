/*
 * Reads named remote toggles through the Apollo SDK and turns them into flags, numbers and strings
 * for navigation features. Each getter looks up a toggle by name with Apollo.sevenftmxepisp and
 * checks sevengrvhr(). Only when that check is true does it read a parameter from the toggle's
 * IExperiment through sevenvcclib; otherwise it returns a hard-coded default. Each call queries
 * the SDK again, and the class keeps no state beyond its constants. A few methods ignore the SDK
 * and return constants, and getYawConfig gathers several parameters from two toggles into one
 * YawConfig.
 */
package navi.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloControl {

    public static final String APOLLO_NAME = "MapNavApollo";
    public static final String DAY_NIGHT_CHANGE_TIME_KEY = "map_navi_hmi_day_night_changetime";
    public static final String ONE_KEY_REPORT_TOGGLE = "bts_navi_one_key_report_control";

    /**
     * 获取日出时间
     */
    public static String getSunriseTime() {
        // The sunrise and sunset getters both fall back to the same "10" string. It is used when
        // sevengrvhr() is false and is also passed to sevenvcclib as the parameter default.
        String defaultTime = "10";
        IToggle toggle = Apollo.sevenftmxepisp(DAY_NIGHT_CHANGE_TIME_KEY);
        if (toggle.sevengrvhr()) {
            // The cast to String matches the String default handed to sevenvcclib.
            return (String) toggle.sevenzuthmfa().sevenvcclib("sunrise_time", defaultTime);
        }

        return defaultTime;
    }

    public static String getSunsetTime() {
        String defaultTime = "10";
        IToggle toggle = Apollo.sevenftmxepisp(DAY_NIGHT_CHANGE_TIME_KEY);
        if (toggle.sevengrvhr()) {
            return (String) toggle.sevenzuthmfa().sevenvcclib("sunset_time", defaultTime);
        }

        return defaultTime;
    }

    /**
     * 是否开启日夜变化
     */
    public static boolean isDayNightChangeEnabled() {
        // Reads the same toggle as the sunrise and sunset getters, so those getters read
        // configured times only when this returns true.
        return Apollo.sevenftmxepisp(DAY_NIGHT_CHANGE_TIME_KEY).sevengrvhr();
    }

    public static boolean isNewFlowEnabled() {
        // Fixed to true; no toggle is consulted.
        return true;
    }

    public static boolean isNavUsePoiId() {
        IToggle toggle = Apollo.sevenftmxepisp("nav_use_poi_id");
        // Unlike most getters here, a null toggle is checked for and treated as false.
        return toggle != null && toggle.sevengrvhr();
    }


    public static boolean isStatusBarDisabled() {
        // Hard-coded true, so isCustomStatusBarShown always returns false before it reaches the
        // SDK.
        return true;
    }

    public static boolean isCustomStatusBarShown() {
        if (isStatusBarDisabled()) {
            return false;
        }
        // Stays false unless every step succeeds and show_self_design reads exactly 1; for
        // example, a value of 2 gives false.
        boolean shown = false;
        try {
            IToggle toggle = Apollo.sevenftmxepisp("hawaii_navi_hmi_status_bar");
            if (toggle != null) {
                if (toggle.sevengrvhr()) {
                    IExperiment experiment = toggle.sevenzuthmfa();
                    int value = experiment.sevenvcclib("show_self_design", 0);
                    shown = value == 1;
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup is logged, and the method falls through with shown
            // still false.
            Logger2.log("ApolloControl", "isShowCustomStatusBar e:" + e.toString());
        }
        Logger2.log("ApolloControl", "isShowCustomStatusBar:" + shown);
        return shown;
    }

	/**
	 * 是否开启一键上报
     */
    public static boolean isOneKeyReportEnabled() {
    	return Apollo.sevenftmxepisp(ONE_KEY_REPORT_TOGGLE).sevengrvhr();
    }

    public static boolean isAssistantShielded() {
        IToggle toggle = Apollo.sevenftmxepisp("map_navi_hmi_didi_assistant_shield");
        if (toggle.sevengrvhr()) {
            // Both the toggle check and is_enable == 1 must hold; any other integer, including the
            // default 0, gives false.
            return toggle.sevenzuthmfa().sevenvcclib("is_enable", 0) == 1;
        }
        return false;
    }

    public static boolean isNavSwwEnabled() {
        // Always false; the local is never assigned another value.
        boolean isSww = false;
        return isSww;
    }


    /**
     * 是否显示tts toast
     */
    public static boolean isNavTtsToastShow() {
        IToggle toggle = Apollo.sevenftmxepisp("nav_tts_toast_show");
        return toggle.sevengrvhr();
    }


    public static boolean isEnlargeImgSampling() {
        IToggle toggle = Apollo.sevenftmxepisp("gray_navi_enlargeimg_show_sampling");
        return toggle.sevengrvhr();
    }

    public static boolean isNavResetCkEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp("map_nav_reset_ck_apollo");
        return toggle.sevengrvhr();
    }

    public static boolean isGrayOverspeed() {
        IToggle toggle = Apollo.sevenftmxepisp("gray_map_navi_overspeed");
        return toggle.sevengrvhr();
    }

    public static boolean isYawRetrogradeEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp("map_navi_yaw_retrograde");
        if (toggle.sevengrvhr()) {
            return toggle.sevenzuthmfa().sevenvcclib("tips_enable", 0) == 1;
        }
        return false;
    }


    public static boolean isGrayMapLogoEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp("gray_map_logo_view");
        return toggle.sevengrvhr();
    }

    public static boolean isMultiRouteEnhanced() {
        IToggle toggle = Apollo.sevenftmxepisp("driver_version_map_multi_route_enhance");
        // Here the parameter is read as a String with default "0". "1".equals yields false rather
        // than throwing if the result is null.
        return toggle.sevengrvhr() && "1".equals(toggle.sevenzuthmfa().sevenvjwycqvp("param_1", "0"));
    }

    public static boolean isEtaOptimizeEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp("didi_map_app_driver_eta_optimize");
        return toggle.sevengrvhr();
    }

    public static boolean isDeviPopupEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp("map_route_devi_pop");
        if (!toggle.sevengrvhr()) {
            return false;
        }

        String openInfo = toggle.sevenzuthmfa().sevenvcclib("devi_popup", "0");
        // String comparison: only the exact text "1" enables the popup.
        return openInfo.equals("1");
    }

    public static int getLocationTimeout() {
        IToggle toggle = Apollo.sevenftmxepisp("get_current_location_new");
        // 30 is returned when the toggle is off or the experiment is null, and it is also the
        // fallback passed for the time parameter.
        int defaultConfigTimeout = 30;
        if (toggle.sevengrvhr()) {
            IExperiment experiment = toggle.sevenzuthmfa();
            if (experiment != null) {
                return experiment.sevenvcclib("time", defaultConfigTimeout);
            }
        }
        return defaultConfigTimeout;
    }

    /**
     * Each read passes the field's current value as its default, so YawConfig's initial values act
     * as the fallbacks; for example, confidence1 starts at 90.
     */
    public static YawConfig getYawConfig() {
        YawConfig config = new YawConfig();
        IToggle toggle = Apollo.sevenftmxepisp("hw_navi_main_side_yaw_config");
        // When the main toggle is missing or off, only allow changes to false; the other fields,
        // including diaVersion, keep their initial values.
        if (null == toggle || !toggle.sevengrvhr()) {
            config.allow = false;
            return config;
        }

        config.allow = true;
        IExperiment experiment = toggle.sevenzuthmfa();
        config.confidence1 = experiment.sevenvcclib("confidence1", config.confidence1);
        config.confidence2 = experiment.sevenvcclib("confidence2", config.confidence2);
        config.tipsCon1Toast = experiment.sevenvcclib("tips_con1_toast", config.tipsCon1Toast);
        config.tipsCon2Window = experiment.sevenvcclib("tips_con2_window", config.tipsCon2Window);
        config.tipsCon2Voice = experiment.sevenvcclib("tips_con2_voice", config.tipsCon2Voice);

        // The second toggle is consulted only after the first one passed, so diaVersion stays 0
        // whenever allow is false.
        IToggle mmToggle = Apollo.sevenftmxepisp("hw_navi_mm_config");
        if (null != mmToggle && mmToggle.sevengrvhr()) {
            config.diaVersion = mmToggle.sevenzuthmfa().sevenvcclib("dia_version", config.diaVersion);
        }

        return config;
    }

    /**
     * 单字耗时默认值
     */
    public static final int ONE_WORD_COST_TIME_DEFAULT = 270;
    /**
     * Reads a per-word time from the voice speed toggle and falls back to 270, both when the
     * toggle is off and as the parameter default.
     */
    public static int getOneWordCostTime() {
        IToggle toggle = Apollo.sevenftmxepisp("Hawaii_voice_sdk_speed");
        if (toggle.sevengrvhr()) {
            return toggle.sevenzuthmfa().sevenvcclib("oneWordCostTime", ONE_WORD_COST_TIME_DEFAULT);
        }
        return ONE_WORD_COST_TIME_DEFAULT;
    }

    public static boolean isRenderClipEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp("hawaii_ios_map_render_clip_control");
        if(toggle.sevengrvhr()){
            // Cast to String because the default is the String "0"; only "1" counts as enabled.
            return ((String) toggle.sevenzuthmfa().sevenvcclib("isEnable","0")).equals("1");
        }
        return false;
    }

    public static boolean isShowMaskAnim() {
        IToggle toggle = Apollo.sevenftmxepisp("android_nav_speed_control");
        if (toggle.sevengrvhr()) {
            int value = toggle.sevenzuthmfa().sevenvcclib("show_mask_anim", 0);
            return value == 1;
        }
        return false;
    }

    public static int getBtnSwitchTime() {
        IToggle toggle = Apollo.sevenftmxepisp("navi_first_route_avoidjam_btn_exp");
        if (toggle.sevengrvhr()) {
            // Shares its toggle with getTimerPosition; btn_swtime defaults to 0, the same value
            // returned when the toggle is off.
            return toggle.sevenzuthmfa().sevenvcclib("btn_swtime", 0);
        }
        return 0;
    }

    /**
     * Holder that getYawConfig fills. Its fields are public and mutable, and allow starts true but
     * is always overwritten by getYawConfig.
     */
    public static class YawConfig {
        public boolean allow = true;
        public int confidence1 = 90;
        public int confidence2 = 75;
        public int tipsCon1Toast = 1;
        public int tipsCon2Window = 1;
        public int tipsCon2Voice = 1;
        /**
         * Stays at the int default 0 unless the second toggle supplies dia_version; toString
         * leaves it out.
         */
        public int diaVersion;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("YawConfig");
            builder.append(" isAllow:").append(allow);
            builder.append(", con1:").append(confidence1);
            builder.append(", con2:").append(confidence2);
            builder.append(", tips1:").append(tipsCon1Toast);
            builder.append(", tips2w:").append(tipsCon2Window);
            builder.append(", tips2v:").append(tipsCon2Voice);
            return builder.toString();
        }
    }

    public static int getTimerPosition() {
        IToggle toggle = Apollo.sevenftmxepisp("navi_first_route_avoidjam_btn_exp");
        if (toggle.sevengrvhr()) {
            // Position 1 serves as the parameter fallback and is also the value returned when the
            // toggle is off.
            return toggle.sevenzuthmfa().sevenvcclib("timer_position", 1);
        }
        return 1;
    }

    public static boolean isDefaultEnabled() {
        // Constant true; no toggle is read.
        return true;
    }

    /**
     * 获取打开当前位置的开关
     */
    public static boolean isCurrentLocationEnabled() {
        // Uses the same toggle as getLocationTimeout, so a true result here means that method
        // reads its time parameter whenever the experiment is non-null.
        return Apollo.sevenftmxepisp("get_current_location_new").sevengrvhr();
    }
}
