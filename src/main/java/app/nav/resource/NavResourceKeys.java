/*
 * Holds a table of string keys for navigation screen resources: text colors, drawables, button
 * icons and backgrounds for the status bar, speed display, avoid-jam, yaw-reason, fast-road and
 * multi-route panels. It also declares an abstract lookup that turns a key into an int resource
 * id. A subclass implements resolveId, and getResourceId is the shortcut that passes 0 as the
 * fallback id. The keys are static constants, so they can be read without an instance. Lookup and
 * the enabled flag need a concrete subclass instance.
 */
package app.nav.resource;

/**
 * Declared abstract, so every usable instance is a subclass that supplies resolveId; the key
 * constants are static and can be read as NavResourceKeys.NAME without one.
 */
public abstract class NavResourceKeys {
    /**
     * Each key is a compile-time constant String, so the Java compiler copies the literal into
     * every class that reads it; changing a value means recompiling those classes, not only this
     * one.
     */
    public static final String NEW_SPEED_BLUE_TEXT_COLOR = "NEW_SPEED_BLUE_TEXT_COLOR";

    public static final String NEW_SPEED_BLUE_IMAGE_DRAWABLE = "NEW_SPEED_BLUE_IMAGE_DRAWABLE";

    /**
     * Paired with AVERAGE_SPEED_BG_RED further down: the two constants hold different strings, so
     * resolveId sees them as separate keys.
     */
    public static final String NEW_AVERAGE_SPEED_BG_RED = "NEW_AVERAGE_SPEED_BG_RED";

    public static final String NEW_AVERAGE_SPEED_BG_BLUE = "NEW_AVERAGE_SPEED_BG_BLUE";

    /**
     * From here the values switch from upper case to camelCase; the value, not the constant name,
     * is what resolveId receives, so both forms must be kept exactly as written.
     */
    public static final String BTN_WIDGET_BG = "btnWidgetBg";

    public static final String BTN_CENTER_FAST_WIDGET_BG = "btnCenterFastWidgetBg";

    public static final String BTN_BG = "btnBg";

    /**
     * A V2 key is its own string, distinct from btnBg; nothing in this class falls back from one
     * to the other, so any such link lives in a resolveId implementation.
     */
    public static final String BTN_BG_V2 = "btnBgV2";

    public static final String BTN_REPORT_ICON = "btnReportIcon";

    public static final String BTN_REPORT_ICON_V2 = "btnReportIconV2";

    /**
     * This value mixes camelCase with an underscore suffix; it is still one opaque key and must be
     * matched character for character.
     */
    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE = "btnReportIcon_traffic_cause";

    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE_V2 = "btnReportIcon_traffic_cause_v2";

    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE_MASK = "btnReportIcon_traffic_cause_mask";

    public static final String BTN_REPORT_ICON_TRAFFIC_CAUSE_MASK_V2 = "btnReportIcon_traffic_cause_mask_v2";

    public static final String BTN_DIVOICE_ICON = "btnDivoiceIcon";

    public static final String BTN_DIVOICE_ICON_NO_MIC_P = "btnDivoiceIconNoMicP";

    public static final String BTN_PLAY_ICON = "btnPlayIcon";

    public static final String BTN_QUICK_SETTING_ICON = "btnQuickSettingIcon";

    public static final String BTN_QUICK_SETTING_ICON_V2 = "btnQuickSettingIconV2";

    public static final String BTN_MODE_NORMAL_ICON = "btnModeNormalIcon";

    public static final String BTN_MODE_FAST_ICON = "btnModeFastIcon";

    public static final String BTN_BRIDGE_UP_ICON = "btnBridgeUpIcon";

    public static final String BTN_BRIDGE_UP_ICON_V2 = "btnBridgeUpIconV2";

    public static final String BTN_BRIDGE_DOWN_ICON = "btnBridgeDownIcon";

    public static final String BTN_BRIDGE_DOWN_ICON_V2 = "btnBridgeDownIconV2";

    public static final String BTN_MAIN_ICON = "btnMainIcon";

    public static final String BTN_MAIN_ICON_V2 = "btnMainIconV2";

    public static final String BTN_SIDE_ICON = "btnSideIcon";

    public static final String BTN_SIDE_ICON_V2 = "btnSideIconV2";

    public static final String BTN_LOAD_ICON = "btnLoadIcon";

    public static final String BTN_LOAD_ICON_V2 = "btnLoadIconV2";

    /**
     * btnLoadIconImg shares the btnLoadIcon prefix but is a separate key from both btnLoadIcon and
     * btnLoadIconV2.
     */
    public static final String BTN_LOAD_ICON_IMG = "btnLoadIconImg";

    public static final String BTN_ZOOM_ALL_ICON = "btnZoomAllIcon";

    public static final String BTN_ZOOM_ALL_ICON_V2 = "btnZoomAllIconV2";

    public static final String BTN_ZOOM_BACK_ICON = "btnZoomBackIcon";

    public static final String BTN_ZOOM_BACK_ICON_V2 = "btnZoomBackIconV2";

    public static final String BTN_NAV_QUIT_ICON = "btnNavQuitIcon";

    public static final String BTN_NAV_QUIT_ZOOM_ALL_ICON = "btnNavQuitZoomAllIcon";

    public static final String BTN_NAV_CONTINUE_BG = "btnNavContinueBg";

    /**
     * Status bar keys: background, voice, battery and GPS icons, and two text colors, one of them
     * for the weak-GPS state.
     */
    public static final String STATUS_BAR_BG_ICON = "statusBarBgIcon";

    public static final String STATUS_BAR_VOICE_ICON = "statusBarVoiceIcon";

    public static final String STATUS_BAR_BATTERY_CHARGE_BG_ICON = "statusBarBatteryChargeBgIcon";

    public static final String STATUS_BAR_BATTERY_BG_ICON = "statusBarBatteryBgIcon";

    public static final String STATUS_BAR_BATTERY_CHARGE_ICON = "statusBarBatteryChargeIcon";

    public static final String STATUS_BAR_GPS_STRONG_ICON = "statusBarGpsStrongIcon";

    public static final String STATUS_BAR_GPS_WEAK_ICON = "statusBarGpsWeakIcon";

    public static final String STATUS_BAR_BATTERY_ICON = "statusBarBatteryIcon";

    public static final String STATUS_BAR_TEXT_COLOR = "statusBarTextColor";

    public static final String STATUS_BAR_GPS_WEAK_TEXT_COLOR = "statusBarGpsWeakTextColor";

    public static final String ETA_EDA_TEXT_COLOR = "etaEdaTextColor";

    public static final String ETA_EDA_NUMBER_TEXT_COLOR = "etaEdaNumberTextColor";

    public static final String NAV_NORMAL_INFO_TEXT_COLOR = "navNormalInfoTextColor";

    public static final String NAV_NORMAL_ENTRANCE_TEXT_COLOR = "navNormalEntranceTextColor";

    public static final String NAV_CARD_BG_ICON = "navCardBgIcon";

    /**
     * The big-card icon key; the color key for the same card follows, and the two are looked up
     * independently.
     */
    public static final String NAV_BIG_CARD_BG_ICON = "navBigCardBgIcon";

    /**
     * 全览大卡背景色
     */
    public static final String NAV_BIG_CARD_BG_COLOR = "navBigCardBgColor";

    /**
     * Snake_case values start here; each naming style in this table is a literal key, with no
     * conversion between styles.
     */
    public static final String NAV_ILLEGAL_PARKING_TEXT_SUB_COLOR = "nav_illegal_parking_text_sub_color";

    public static final String NAV_ILLEGAL_PARKING_DIVIDE_COLOR = "nav_illegal_parking_divide_color";

    /**
     * Lookups match the string value rather than the field name, so this value and the three that
     * follow must keep their exact spelling, which differs from the constant names, or they become
     * different keys.
     */
    public static final String ROAD_CONDITIONS_PASSED = "road_contitions_passed";

    public static final String ROAD_CONDITIONS_COLOR_EDGE = "road_contitions_color_edge";

    public static final String ROAD_CONDITIONS_COLOR_SHADOW = "road_contitions_color_shadow";

    public static final String ROAD_CONDITIONS_DRAWABLE_EDGE_BG = "road_contitions_drawable_edge_bg";

    /**
     * 状态栏背景色 v2版本
     */
    public static final String STATUS_BAR_BG_COLOR_V2 = "STATUS_BAR_BG_COLOR_V2";

    /**
     * 普通导航信息卡片背景
     */
    public static final String FULL_NAV_CARD_BG_V2 = "FULL_NAV_CARD_BG_V2";

    /**
     * 全览大卡上半部分背景
     */
    public static final String FULL_NAV_BIG_BG_UP_IMG = "FUL_NAV_BIG_BG_UP_IMG";

    /**
     * 全览大卡左下角背景
     */
    public static final String FULL_NAV_BIG_BG_LEFT_IMG = "FUL_NAV_BIG_BG_LEFT_IMG";

    /**
     * 全览大卡右下角背景
     */
    public static final String FULL_NAV_BIG_BG_RIGHT_IMG = "FUL_NAV_BIG_BG_RIGHT_IMG";

    /**
     * 非法停车预警卡片左侧背景
     */
    public static final String FULL_NAV_ILLEGAL_PARKING_LEFT_IMG = "FUL_NAV_ILLEGAL_PARKING_LEFT_IMG";

    /**
     * 非法停车预警卡片右侧背景
     */
    public static final String FULL_NAV_ILLEGAL_PARKING_RIGHT_IMG = "FUL_NAV_ILLEGAL_PARKING_RIGHT_IMG";

    /**
     * 多路线评估面板通知背景
     */
    public static final String FULL_NAV_MULTI_ROUTE_NOTICE_VIEW_BG = "ful_nav_multi_route_notice_view_bg";

    /**
     * 多路线评估面板内容背景
     */
    public static final String FULL_NAV_MULTI_ROUTE_CONTENT_VIEW_BG = "ful_nav_multi_route_content_view_bg";

    /**
     * 多路线评估面板通知图片
     */
    public static final String FULL_NAV_MULTI_ROUTE_NOTICE_IMG = "ful_nav_multi_route_notice_img";

    /**
     * 多路线评估面板通知文字颜色
     */
    public static final String FULL_NAV_MULTI_ROUTE_NOTICE_TXT_COLOR = "ful_nav_multi_route_notice_txt_color";

    /**
     * 多路线评估面板标签图片
     */
    public static final String FULL_NAV_MULTI_ROUTE_TAG_DRAWABLE = "ful_nav_multi_route_tag_drawable";

    /**
     * 多路线评估面板文案颜色
     */
    public static final String FULL_NAV_MULTI_ROUTE_TEXT = "ful_nav_multi_route_text";

    /**
     * 多路线评估面板文案颜色 选中态
     */
    public static final String FULL_NAV_MULTI_ROUTE_TEXT_SELECTED = "ful_nav_multi_route_text_selected";

    /**
     * 多路线评估面板红绿灯颜色
     */
    public static final String FULL_NAV_MULTI_ROUTE_TRAFFIC_LIGHT_COLOR = "ful_nav_multi_route_traffic_light_color";


    /**
     * 多路线评估面板红绿灯颜色 选中态
     */
    public static final String FULL_NAV_MULTI_ROUTE_TRAFFIC_LIGHT_COLOR_SELECTED = "ful_nav_multi_route_traffic_light_color_selected";

    /**
     * 避堵文案颜色 选中态
     */
    public static final String NAV_AVOID_JAM_TEXT_COLOR_SELECTED = "nav_avoid_jam_text_color_selected";
    /**
     * 避堵提示布局背景
     */
    public static final String NAV_AVOID_JAM_NOTICE_LAYOUT_BG = "nav_avoid_jam_notice_layout_bg";

    /**
     * 避堵容器背景
     */
    public static final String NAV_AVOID_JAM_CONTAINER_BG = "nav_avoid_jam_container_bg";

    /**
     * 避堵提示图片
     */
    public static final String NAV_AVOID_JAM_NOTICE_IMG = "nav_avoid_jam_notice_img";

    /**
     * 避堵文案颜色 非选中态
     */
    public static final String NAV_AVOID_JAM_TEXT_COLOR_UNSELECTED = "nav_avoid_jam_text_color_unselected";

    /**
     * 避堵文案颜色 非选中态 v9版本
     */
    public static final String NAV_AVOID_JAM_TEXT_COLOR_UNSELECTED_V9 = "nav_avoid_jam_text_color_unselected_v9";

    /**
     * 避堵头部背景 选中态
     */
    public static final String NAV_AVOID_JAM_HEAD_BACKGROUND_SELECTED = "nav_avoid_jam_head_background_selected";

    /**
     * 避堵头部背景 选中态 v9版本
     */
    public static final String NAV_AVOID_JAM_HEAD_BACKGROUND_SELECTED_V9 = "nav_avoid_jam_head_background_selected_v9";

    /**
     * 避堵提示信息文字颜色
     */
    public static final String NAV_AVOID_JAM_NOTICE_TEXT_COLOR = "nav_avoid_jam_notice_text_color";

    /**
     * 避堵确定按钮图标
     */
    public static final String NAV_AVOID_JAM_SURE_TEXT_ICON = "navAvoidJamSureTextIcon";

    /**
     * 避堵取消按钮图标
     */
    public static final String NAV_AVOID_JAM_CANCEL_TEXT_ICON = "navAvoidJamCancelTextIcon";

    /**
     * 避堵文字颜色
     */
    public static final String NAV_AVOID_JAM_TEXT_COLOR = "navAvoidJamTextColor";

    /**
     * 避堵取消按钮文字颜色
     */
    public static final String NAV_AVOID_JAM_CANCEL_TEXT_COLOR = "navAvoidJamCancelTextColor";

    /**
     * Keys from here to the end are not grouped by feature; dynamic, yaw-reason, fast-road, speed
     * and bottom-window keys are interleaved, so search by value before adding one to avoid a
     * second constant for the same string.
     */
    public static final String DYNAMIC_CLOSE_IMAGE_ICON = "dynamicCloseImageIcon";

    public static final String NAV_FAST_ROAD_CANCEL_TEXT_BG = "NAV_FAST_ROAD_CANCEL_TEXT_BG";

    public static final String NAV_YAW_REASON_SURE_LAYOUT_BG = "NAV_YAW_REASON_SURE_LAYOUT_BG";

    public static final String SPEED_RED_IMAGE_ICON = "speedRedImageIcon";

    public static final String SPEED_MASK_VIEW_COLOR = "speedMaskviewColor";

    /**
     * A V9 variant key; like the V2 keys it is a separate string from dynamicCancelTextIcon,
     * declared further down.
     */
    public static final String DYNAMIC_CANCEL_TEXT_ICON_V9 = "dynamicCancelTextIconV9";

    public static final String DYNAMIC_JAM_TEXT_COLOR = "dynamicJamTextColor";

    public static final String NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_SHADOW_BG = "NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_SHADOW_BG";

    public static final String NAV_YAW_REASON_TITLE_COLOR = "NAV_YAW_REASON_TITLE_COLOR";

    public static final String SPEED_BLUE_SUB_TEXT_COLOR = "speedBlueSubTextColor";

    public static final String NAV_YAW_REASON_CANCEL_BTN_BG_V9 = "NAV_YAW_REASON_CANCEL_BTN_BG_V9";

    public static final String NAV_YAW_REASON_TIMER_COLOR = "NAV_YAW_REASON_TIMER_COLOR";

    public static final String NAV_FAST_ROAD_HIGH_WAY_COST = "NAV_FAST_ROAD_HIGH_WAY_COST";

    public static final String NAV_SPEED_TEXT_LAYOUT_BG_VIEW = "NAV_SPEED_TEXT_LAYOUT_BG_VIEW";

    public static final String DYNAMIC_VIEW_BG = "dynamicViewBg";

    public static final String NAV_YAW_REASON_CANCEL_BTN_BG = "NAV_YAW_REASON_CANCEL_BTN_BG";

    public static final String NAV_BOTTOM_WINDOW_BG = "NAV_BOTTOM_WINDOW_BG";

    public static final String NAV_FAST_ROAD_TITLE_COLOR = "NAV_FAST_ROAD_TITLE_COLOR";

    public static final String NAV_YAW_REASON_CANCEL_LAYOUT_BG = "NAV_YAW_REASON_CANCEL_LAYOUT_BG";

    public static final String DYNAMIC_ETA_TEXT_COLOR = "dynamicEtaTextColor";

    public static final String DYNAMIC_CANCEL_TEXT_COLOR = "dynamicCancelTextColor";

    public static final String NAV_FAST_ROAD_CONFIRM_TEXT_BG = "NAV_FAST_ROAD_CONFIRM_TEXT_BG";

    /**
     * The constant name and its value are spelled differently; callers use the name, resolveId
     * sees the value, and the same holds for NAV_YAW_REASON_COUNTDOWN_TEXT_COLOR below.
     */
    public static final String NAV_YAW_REASON_COUNTDOWN_TEXT_BG = "NAV_YAW_REASON_COUNDOWN_TEXT_BG";

    public static final String SPEED_RED_SUB_TEXT_COLOR = "speedRedSubTextColor";

    public static final String SPEED_BLUE_TEXT_COLOR = "speedBlueTextColor";

    public static final String NAV_YAW_REASON_SURE_BTN_BG = "NAV_YAW_REASON_SURE_BTN_BG";

    public static final String NAV_YAW_REASON_CLOSE_DRAWABLE_V9 = "NAV_YAW_REASON_CLOSE_DRAWABLE_V9";

    public static final String NAV_YAW_REASON_SURE_BTN_BG_V9 = "NAV_YAW_REASON_SURE_BTN_BG_V9";

    public static final String NAV_FAST_ROAD_CONFIRM_TEXT_COLOR = "NAV_FAST_ROAD_CONFIRM_TEXT_COLOR";

    public static final String NEW_SPEED_RED_TEXT_COLOR = "NEW_SPEED_RED_TEXT_COLOR";

    public static final String DYNAMIC_FASTER_IMAGE_ICON = "dynamicFasterImageIcon";

    public static final String DYNAMIC_SURE_TEXT_COLOR = "dynamicSureTextColor";

    public static final String NEW_SPEED_RED_IMAGE_DRAWABLE = "NEW_SPEED_RED_IMAGE_DRAWABLE";

    public static final String NAV_FAST_ROAD_DESC_COLOR = "NAV_FAST_ROAD_DESC_COLOR";

    public static final String NAV_YAW_REASON_CLOSE_DRAWABLE = "NAV_YAW_REASON_CLOSE_DRAWABLE";

    public static final String DYNAMIC_SURE_TEXT_ICON_V9 = "dynamicSureTextIconV9";

    /**
     * The value carries a prefix that the constant name drops; renaming the field is harmless, but
     * trimming the value would give a different key.
     */
    public static final String NAV_WITH_TOP_CORNER_SHADOW_BG = "DIDI_NAV_WITH_TOP_CORNER_SHADOW_BG";

    public static final String DYNAMIC_IMAGE_ICON = "dynamicImageIcon";

    public static final String NAV_YAW_REASON_BTN_TEXT_COLOR = "NAV_YAW_REASON_BTN_TEXT_COLOR";

    public static final String NAV_YAW_REASON_COUNTDOWN_TEXT_COLOR = "NAV_YAW_REASON_COUNDOWN_TEXT_COLOR";

    public static final String SPEED_RED_TEXT_COLOR = "speedRedTextColor";

    public static final String DYNAMIC_SURE_TEXT_ICON = "dynamicSureTextIcon";

    /**
     * Lower snake_case counterpart of NEW_AVERAGE_SPEED_BG_RED near the top; the values differ, so
     * the two can map to different resources.
     */
    public static final String AVERAGE_SPEED_BG_RED = "average_speed_bg_red";

    public static final String DYNAMIC_CANCEL_TEXT_ICON = "dynamicCancelTextIcon";

    public static final String NAV_BOTTOM_WINDOW_VIEW_SHADOW_BG = "NAV_BOTTOM_WINDOW_VIEW_SHADOW_BG";

    public static final String AVERAGE_SPEED_BG_BLUE = "average_speed_bg_blue";

    public static final String NAV_FAST_ROAD_CANCEL_TEXT_COLOR = "NAV_FAST_ROAD_CANCEL_TEXT_COLOR";

    public static final String NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_BG = "NAV_BOTTOM_DIALOG_WITH_LEFT_RIGHT_TOP_BG";

    /**
     * Last key constant; new keys can go anywhere in the table, since declaration order carries no
     * meaning for the lookup methods.
     */
    public static final String SPEED_BLUE_IMAGE_ICON = "speedBlueImageIcon";

    /**
     * Defaults to false, as Java does for boolean fields, so a new instance reports disabled until
     * setEnabled(true) runs. The field is public, so code can also write it directly without the
     * setter; neither lookup method below reads it.
     */
    public boolean enabled;

    /**
     * The single lookup a subclass must supply: map a key from this table to an int resource id,
     * with defaultId as the caller's fallback. What happens for a null or unknown key is up to the
     * implementation.
     */
    public abstract int resolveId(String key, int defaultId);

    /**
     * Shortcut for the common case of no specific fallback.
     */
    public int getResourceId(String key) {
        // Hard-wires defaultId to 0 and adds no checks of its own, so a null key and the enabled
        // flag are left to resolveId; callers needing another fallback call resolveId directly.
        return resolveId(key, 0);
    }

    public void setEnabled(boolean enabled) {
        // Plain assignment with no notification, so code already holding a resolved id sees no
        // change when the flag flips.
        this.enabled = enabled;
    }

    /**
     * Returns the flag as last set, either through setEnabled or by a direct write to the public
     * field.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
