/*
 * Reads remote feature toggles by key. For the navigation-start voice toggle it also reads
 * experiment parameters, with a fallback value. Every call queries the toggle SDK again; nothing
 * is cached.
 */
package toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 开关配置管理类
 * 处理来自Apollo的开关配置
 */
public class ToggleConfig {
    
    // 开关KEY定义
    public static final String NAVI_START_VOICE_KEY = "navi_start_voice_new";
    public static final String ANCHOR_POINT_UPLOAD_KEY = "driver_android_anchorpoint_upload_toggle";
    public static final String DRIVER_STATUS_PUSH_KEY = "android_upload_driver_status_use_push";
    
    /**
     * 是否开启了导航开始语音
     * @return 是否开启
     */
    public static boolean isNaviStartVoiceEnabled() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_KEY);
        return toggle.allow();
    }
    
    /**
     * 获取导航开始语音的播报参数
     * @return 播报参数, 开关关闭时为0
     */
    public static int getNaviStartVoiceSpeak() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_KEY);
        // When the toggle is off the result is 0, the same as the parameter's default, so a 0 can
        // mean either off or unset.
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("speak", 0);
        }
        return 0;
    }
    
    /**
     * 获取导航开始语音的超时时间
     * @return 超时时间(毫秒)
     */
    public static int getNaviStartVoiceTimeout() {
        IToggle toggle = Apollo.getToggle(NAVI_START_VOICE_KEY);
        // The fallback of 600000 ms is ten minutes. It is used both when the toggle is off and
        // when the experiment lacks "timeout".
        if (toggle.allow()) {
            return toggle.getExperiment().getParam("timeout", 600000);
        }
        return 600000;
    }
    
    /**
     * 是否开启了锚点上报
     * @return 是否开启
     */
    public static boolean isAnchorPointUploadEnabled() {
        return Apollo.getToggle(ANCHOR_POINT_UPLOAD_KEY).allow();
    }
    
    /**
     * 是否使用推送上报司机状态
     * @return 是否开启
     */
    public static boolean isDriverStatusUsePushEnabled() {
        return Apollo.getToggle(DRIVER_STATUS_PUSH_KEY).allow();
    }
    
    /**
     * Always returns 1, without reading any toggle.
     */
    public static int getDefaultVersion() {
        return 1;
    }
}
