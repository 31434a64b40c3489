/*
 * Gathers shared constants for reporting: service base addresses and endpoint paths built from
 * them, result codes, package names, broadcast action strings, bundle keys, type and status codes,
 * hint texts and experiment flag names. The static final String and primitive fields are
 * compile-time constants that the compiler copies into calling classes, so changing one needs
 * those callers rebuilt. The non-final static fields are read at runtime and can be reassigned by
 * any code, after which every reader sees the new value.
 */
package pp;

import java.util.Arrays;
import java.util.List;

/**
 * 上报的常量，包含后台地址，文案
 */
public class ReportConstants {
    /**
     * POI_BASE_URL, POI_MAP_URL and POI_HOST_URL hold the same string but are separate fields, and
     * none ends with a slash.
     */
    public static final String POI_BASE_URL = "https://poi.maps.example";

    public static final String POI_MAP_URL = "https://poi.maps.example";

    public static final String POI_HOST_URL = "https://poi.maps.example";

    public static final String API_MAP_URL = "https://api.maps-cn.example";

    /**
     * Unlike the POI bases, this and LAMBDA_URL end with a slash, so a path appended to them
     * should not start with one.
     */
    public static final String ECO_MAP_URL = "https://eco.maps.example/";

    public static final String LAMBDA_URL = "https://lambda.maps.example/";

    public static final String DOLPHIN_MAP_URL = "https://dolphin.maps.example";

    public static final String ERC_BASE_URL = "https://erc.maps.example";

    /**
     * These endpoint paths are constant expressions joined at compile time, and each path begins
     * with the slash that the base lacks.
     */
    public static final String POI_SERVICE_URL = POI_BASE_URL + "/poiservice";
    //历史上报url地址
    public static final String REPORT_HISTORY_URL = POI_BASE_URL + "/reporthistory";
    //交通事件上报地址
    public static final String TRAFFIC_EVENT_URL = POI_BASE_URL + "/trafficevent";
    //sug上报url
    public static final String SUG_REPORT_URL = POI_BASE_URL + "/sugreport";

    /**
     * Result codes are kept as strings, so compare them with equals against values parsed from a
     * response, which are not the same interned objects.
     */
    public static final String REPORT_CODE_19000 = "19000";

    public static final String REPORT_CODE_50001 = "50001";

    public static final String REPORT_CODE_51001 = "51001";

    public static final String REPORT_CODE_51002 = "51002";

    public static final String REPORT_CODE_51003 = "51003";
    /**
     * Arrays.asList gives a fixed-size list backed by an array: set works, but add or remove
     * throws UnsupportedOperationException. Its two elements come from the nested Codes class.
     */
    public static final List<String> SPECIAL_CODES = Arrays.asList(Codes.CODE_362, Codes.CODE_310);

    public static final String REPORT_CODE_30000 = "30000";

    public static final int MAX_COUNT_1000 = 1000;

    public static final String BAMAI_ONE_KEY_REPORT_NAME = "ONE_KEY_REPORT_BAMAI";

    public static final String HITCH_ONE_KEY_REPORT_FLAG_NAME = "onekey_report_shunfengche_Android";

    public static final String SUPERVISE_APP_PACKAGE = "com.didichuxing.supervise";

    public static final String PASSENGER_APP_PACKAGE = "com.sdu.didi.psnger";

    /**
     * Both names hold the same package string, so a check against either one matches the same app.
     */
    public static final String GSUI_APP_PACKAGE_A = "com.sdu.didi.gsui";
    public static final String GSUI_APP_PACKAGE_B = "com.sdu.didi.gsui";
    public static final String MINI_PASSENGER_PACKAGE = "com.didi.mini.passenger";

    /**
     * 是否开启上报
     */
    public static boolean REPORT_ENABLED = false;
    /**
     * These fields are not final, so their values are not inlined into callers and can be changed
     * at runtime.
     */
    public static int ERROR_CODE_NEG9 = -9;
    public static int ERROR_CODE_NEG10 = -10;
    public static int ERROR_CODE_NEG11 = -11;

    public static int USER_TYPE_0 = 0;
    public static int USER_TYPE_1 = 1;
    public static int USER_TYPE_2 = 2;

    // 用户类型key
    public static String REPORT_USER_TYPE_KEY = "report_user_type_key";

    // 订单id key
    public static String REPORT_ORDER_ID_KEY = "report_order_id_key";

    // 订单业务线名字key
    public static String REPORT_ORDER_BUSINESS_NAME_KEY = "report_order_bussiness_name_key";

    // 订单业务线id key
    public static String REPORT_ORDER_BUSINESS_ID_KEY = "report_order_bussiness_id_key";

    // imei key
    public static String REPORT_IMEI_KEY = "report_imei_key";

    /**
     * Mutable limits, so a caller reads whatever value is stored at the moment of use.
     */
    public static int REPORT_LIMIT_A = 10000;
    public static int REPORT_LIMIT_B = 21000;

    public static boolean REPORT_FLAG_A = false;
    // 更多信息完成的广播action
    public static String POPUP_MORE_INFO_FINISH_ACTION = "popup_dialog_more_info_finish_broadcast";
    // 上报结果完成的广播action
    public static String ONE_KEY_RESPONSE_FINISH_ACTION = "one_key_report_response_finish_broadcast";
    // 更多信息弹窗关闭自身的广播action
    public static String POPUP_MORE_INFO_KILL_SELF_ACTION = "popup_dialog_more_info_kill_self_broadcast";
    /**
     * Retry counts are also non-final ints and are read at the time of use.
     */
    public static int RETRY_COUNT_A = 3;
    public static int RETRY_COUNT_B = 3;
    public static int RETRY_COUNT_C = 2;

    // 使用H5详情页的实验key
    public static String USE_H5_DETAIL_FLAG_NAME = "OneKeyReport_UseH5Detail_Android";
    // 默认启用H5详情页
    public static boolean H5_DETAIL_ENABLED = true;

    /**
     * TIMEOUT_VALUE below is a String, so a caller that needs a number must parse it;
     * Long.parseLong gives 60000.
     */
    public static int TIMEOUT_A = 300;

    public static String TIMEOUT_VALUE = "60000";

    /**
     * H5 页面 action
     */
    public static final String WEB_ACTIVITY_ACTION = "didi.passenger.intent.action.WebActivity";

    /**
     * Several names share each value (TYPE_CODE_2A to TYPE_CODE_2D all hold "2"), so a received
     * code leads back to a value but not to a single constant. A string switch cannot list two of
     * these as case labels, because duplicate labels fail to compile.
     */
    public static final String TYPE_CODE_0A = "0";
    public static final String TYPE_CODE_0B = "0";
    public static final String TYPE_CODE_2A = "2";
    public static final String TYPE_CODE_2B = "2";
    public static final String TYPE_CODE_2C = "2";
    public static final String TYPE_CODE_2D = "2";
    public static final String TYPE_CODE_4A = "4";
    public static final String TYPE_CODE_4B = "4";
    public static final String TYPE_CODE_1A = "1";
    public static final String TYPE_CODE_1B = "1";
    public static final String TYPE_CODE_1C = "1";
    public static final String TYPE_CODE_1D = "1";
    public static final String TYPE_CODE_3A = "3";
    public static final String TYPE_CODE_3B = "3";
    public static final String TYPE_CODE_3C = "3";
    public static final String TYPE_CODE_5 = "5";
    public static final String TYPE_CODE_6 = "6";
    public static final String TYPE_CODE_7 = "7";
    public static final String TYPE_CODE_8 = "8";
    public static final String TYPE_CODE_9 = "9";
    /**
     * Compared as whole strings, "20" never equals "2" even though it starts with it.
     */
    public static final String TYPE_CODE_20 = "20";
    /**
     * 补充说明的提示文案
     */
    // 必填
    public static final String HINT_TEXT_A = "（必填）";
    // 选填
    public static final String HINT_TEXT_B = "（选填）";

    /**
     * The status, order-status and role groups reuse "1" and "2", so a bare value does not tell
     * which group it belongs to.
     */
    public static final String STATUS_CODE_1 = "1";
    public static final String STATUS_CODE_2 = "2";
    public static final String ORDER_STATUS_1 = "1";
    public static final String ORDER_STATUS_2 = "2";
    public static final String ROLE_CODE_1 = "1";
    public static final String ROLE_CODE_2 = "2";

    /*
     * 更多信息相关的Key
     */
    public static final String MORE_INFO_CONTENT_KEY = "more_info_content_key";
    /**
     * Together with MORE_INFO_CONTENT_KEY, these eight keys are distinct strings, so values put
     * under them in one bundle do not overwrite each other.
     */
    public static final String MORE_INFO_POI_DESCRIPTION_KEY = "more_info_poi_description_info_key";
    public static final String MORE_INFO_AUDIO_KEY = "more_info_audio_key";
    public static final String PASS_TO_REPORT_LIST_DIALOG_KEY = "pass_to_report_list_dialog_info_key";
    public static final String MORE_INFO_GALLERY_KEY = "more_info_gallery_key";
    public static final String MORE_INFO_ABANDON_KEY = "more_info_abandon_key";
    public static final String MORE_INFO_SHOW_INFO_KEY = "more_info_show_info_key";
    public static final String MORE_INFO_MAP_KEY = "more_info_map_info_key";


    /*
     * 一键上报相关
     */
    public static final String ONE_KEY_REPORT_PACKAGE = "com.didi.sdk.onekey_report";
    public static final String ONE_KEY_REPORT_ITEM_DATA_KEY = "one_key_report_item_data";
    public static final String ONE_KEY_CLICK_DIALOG_DATA_KEY = "one_key_report_click_dialog_data";
    /*
     * 与弹窗交互的广播action
     */
    public static final String ONE_KEY_CLOSE_ACTION = "one_key_report_close_action";
    /**
     * A broadcast reaches a receiver only when both sides use exactly the same action string.
     */
    public static final String ONE_KEY_CLICK_ACTION = "one_key_report_click_action";
    public static final String EVENT_DETAIL_DIALOG_CLOSE_ACTION = "event_detail_dialog_close_action";
    public static final String ONE_KEY_NOTIFY_ACTION = "one_key_report_notify_action";
    /*
     * 通知上报结果的广播action
     */
    public static final String ONE_KEY_NOTIFY_RESULT_ACTION = "one_key_report_notify_result";

    // 实况广播弹窗 close event
    public static final String LIVE_VIEW_BROADCAST_CLOSE_EVENT = "live_view_broadcast_close_event";

    public static final String LIVE_VIEW_TOAST_EVENT = "live_view_broadcast_toast_event";

    public static final String LIVE_VIEW_TOAST_CONTENT = "live_view_broadcast_toast_content";

    /**
     * H5 页面新增或者修改事件的路径
     */
    public static final String PATH_NEW = "/new";
    /**
     * Both paths start with a slash, so they append directly to a base that has no trailing one.
     */
    public static final String PATH_MODIFY = "/modify";
    // H5 上报页面资源包标识
    public static final String SOFA_ONE_KEY_REPORT_DRIVER = "sofa_onekey_report_driver";
    public static final String REPORT_MORE_MESSAGE_ITEM_KEY = "report_more_message_item_key";
    public static final String REPORT_MORE_REPORTED_ID_KEY = "report_more_message_reported_id_key";
    public static final String REPORT_MORE_MAP_PARAM_KEY = "report_more_map_parameter_key";

    /**
     * This non-static inner class serves only as a namespace. Its constant String fields are
     * allowed in an inner class and are read without an instance, which is how SPECIAL_CODES uses
     * them in a static initializer.
     */
    public class Codes {
        public static final String CODE_362 = "362";

        public static final String CODE_310 = "310";
    }
}
