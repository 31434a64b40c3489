/*
 * Integer result codes for verification callbacks and exit tracking; several 1000x constants are
 * sent to callers as result codes, and CODE_2 is the subcode put in tracking JSON when the
 * response's data cannot be parsed.
 */
package d30;

public class ErrorCode {

    /**
     * 参数错误
     */
    public static final int CODE_10001 = 10001;
    /**
     * 获取appid失败
     */
    public static final int CODE_10002 = 10002;
    /**
     * 已经在运行中
     */
    public static final int ALREADY_RUNNING = 10004;
    public static final int CODE_10005 = 10005;
    /**
     * 未初始化
     */
    public static final int NOT_INITIALIZED = 10006;
    public static final int CODE_10007 = 10007;
    /**
     * data域解析失败
     */
    public static final int CODE_2 = 2;
    public static final int CODE_10003 = 10003;
}
