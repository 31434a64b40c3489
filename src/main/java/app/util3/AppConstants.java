/*
 * Holds shared values: Android permission names, two HTTPS API base URLs, integer result codes
 * with aliases, message texts, and mutable static config fields. A predicate groups two of the
 * codes into one category.
 */
package app.util3;

import android.Manifest;

/**
 * 应用常量
 */
public class AppConstants {

    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA
    };

    public static final String API_HOST_IDN = "https://api-idn.megvii.com";
    public static final String API_HOST_SGP = "https://api-sgp.megvii.com";

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_10 = 10;

    /**
     * Each alias carries its base code's value, so CODE_2_ALT and CODE_2_B both equal 2 and
     * compare equal to CODE_2.
     */
    public static final int CODE_1_ALT = CODE_1;
    public static final int CODE_2_ALT = CODE_2;
    public static final int CODE_2_B = CODE_2;
    public static final int CODE_3_ALT = CODE_3;


    public static String messageText1 = "白名单";
    public static String messageText2 = "系统异常";
    public static String messageText3 = "失败次数过多";

    public static String globalSubMessageKey = "globalSubMessage";
    /**
     * Not final and starts as null, so readers must handle null until something assigns it.
     */
    public static String globalSubMessage;

    /**
     * These fields are non-final statics: any assignment changes the value for every reader in the
     * process; configState starts at 0.
     */
    public static int configType = 2;
    public static int configMode = 1;
    public static int configState;
    public static int scoreThreshold = 75;

    // 代码 4 与 10 归为同一类结果
    public static boolean isPendingCode(int code) {
        // Every other value returns false, including CODE_1 through CODE_3.
        return CODE_4 == code || CODE_10 == code;
    }

}
