/*
 * Groups string event keys by feature area in nested classes. Each key is a public static final
 * String whose value is its constant name in lower case, and no two shown values repeat. Because
 * they are compile-time constants, the values are copied into every class that uses them, so a
 * changed value only reaches callers after they are recompiled.
 */
package stats;

public class EventKeys {
    /**
     * Holds a single traffic key; the other TRAFFIC_REPORT_ keys sit in NaviKeys, so a search by
     * that prefix must cover both classes.
     */
    public static class TrafficKeys {
        public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
    }

    public static class SugKeys {
        public static final String SUG_FUNC_START = "sug_func_start";
        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
        /**
         * The value keeps the name's spelling exactly, STAR and not START, so code matching on the
         * string must use it as written.
         */
        public static final String REC_FUNC_STAR = "rec_func_star";
    }

    /**
     * Entries follow no sorted or grouped order, so check the whole class for an existing key
     * before adding one.
     */
    public static class NaviKeys {

        public static final String NAVI_VIEW_FULL = "navi_view_full";
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String REFRESH_ROAD = "refresh_road";
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";
        // 设置最大导航音量
        public static final String NAVI_VOICE_MAX = "navi_voice_max";
        // 打开导航语音
        public static final String NAVI_VOICE_ON = "navi_voice_on";
        // 导航功能开始
        public static final String NAVI_FUNC_START = "navi_func_start";
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
        /**
         * Like the other TRAFFIC_REPORT_ keys in this class, it is kept apart from
         * TrafficKeys.TRAFFIC_REPORT_EXIT.
         */
        public static final String TRAFFIC_REPORT_REQUEST_TYPE = "traffic_report_request_type";
        // 关闭导航语音
        public static final String NAVI_VOICE_OFF = "navi_voice_off";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String ROAD_CONDITION_BROADCAST = "road_condition_broadcast";
        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";
        public static final String TURN_ON_VOICE_SQUARE = "turn_on_voice_square";
        public static final String NAVI_VIEW_PART = "navi_view_part";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String EDA_FUNC_START = "eda_func_start";
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
        public static final String TRAFFIC_REPORT_REQUEST_POSITION = "traffic_report_request_position";
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";
        public static final String ETA_FUNC_START = "eta_func_start";
        // 换路
        public static final String CHANGE_ROAD = "change_road";
        // 导航播报下一条
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";
        public static final String NAVI_FUNC_STOP = "navi_func_stop";
    }

    /**
     * Mixes keys with and without a POP_ prefix; the values still follow the lower-case name rule.
     */
    public static class PopKeys {
        //音量改变
        public static final String VOLUME_CHANGE = "volume_change";
        // 弹窗的按钮确定
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";
        // 关机
        public static final String SHUTDOWN = "shutdown";
        /**
         * Its bare value is a different string from NAVI_END_REPLACE_IGNORE's, even though both
         * names end in IGNORE.
         */
        public static final String IGNORE = "ignore";
        public static final String SHOW_NAVI_LINE = "show_navi_line";
        // 弹窗的按钮取消
        public static final String POP_OPT_CANCEL = "pop_opt_cancel";
        public static final String MAP_SCALE_CHANGE = "map_scale_change";
        // 调整主题
        public static final String MAP_THEME_CHANGE = "map_theme_change";
        /**
         * The value exception is also the start of exception_net_unavailable, so compare keys with
         * equals rather than startsWith to tell them apart.
         */
        public static final String EXCEPTION = "exception";
        public static final String CHAT_BROADCAST = "chat_broadcast";
        //调整亮度
        public static final String BRIGHT_CHANGE = "bright_change";
        public static final String TELEVI_CHANGE = "televi_change";
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";

    }

}
