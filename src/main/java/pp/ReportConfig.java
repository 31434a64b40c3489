package pp;

/**
 * 上报配置信息
 */
public final class ReportConfig {
    /**
     * 静态log开关
     */
    public static final boolean LOG_ENABLED = true;
    /**
     * 静态trace开关
     */
    public static final boolean TRACE_ENABLED = false;
    /**
     * 静态mock开关
     */
    public static final boolean MOCK_ENABLED = false;
    /**
     * 上报业务包名
     */
    public static final String REPORT_PACKAGE = "com.didi.sdk.keyreport";
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
}
