/*
 * String keys for a voice parameter map, plus the int values that the "type" key accepts.
 */
package ze0;

public class VoiceParamKeys {
    public static final String KEY_XTYPE = "xtype";
    public static final String KEY_PARAM_11 = "param_11";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_PID = "pid";
    public static final String KEY_URL = "url";

    public static final String KEY_APP_PARAM = "app_param";

    /**
     * VAD检测配置
     */
    public static final String KEY_VAD_CONFIG = "vadConfig";

    /**
     * 数据类型，由{@code TYPE_*}指定
     */
    public static final String KEY_TYPE = "type";

    /**
     * The accepted values of KEY_TYPE are 0, 1 and 2; TYPE_DEFAULT, declared last, is the 1
     * between them.
     */
    public static final int TYPE_BASIC = 0;


    public static final int TYPE_EXTRA = 2;

    /**
     * 指定采样率
     */
    public static final String KEY_SAMPLE = "sample";

    /**
     * 是否开启麦
     */
    public static final String KEY_USE_MIC = "useMic";

    /**
     * The value 1 lies between TYPE_BASIC (0) and TYPE_EXTRA (2).
     */
    public static final int TYPE_DEFAULT = 1;
}
