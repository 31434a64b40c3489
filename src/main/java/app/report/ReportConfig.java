/*
 * Holds static settings for two reporting channels, payload and summary: batch caps, upload and
 * cleanup intervals and cache expiry in milliseconds, and on/off switches. The non-final fields
 * can be changed at run time by any code.
 */
package app.report;

public class ReportConfig {

    /**
     * Key names for payload records; SUMMARY_KEYS below serves the summary channel.
     */
    public static final String[] PAYLOAD_KEYS = {"tls", "ver", "seqid", "time", "up", "down", "type"};
    public static final String[] SUMMARY_KEYS = {"tls", "ver", "ec", "ct", "fct", "cfc"};
    public static int MAX_BATCH_SIZE = 1500;     //每次上传的最大数量
    public static long UPLOAD_INTERVAL = 60 * 1000L;    //上传间隔
    public static long CLEAN_INTERVAL = 10 * 60 * 1000L;    //清除间隔
    public static long LOG_EXPIRED_TIME = 24 * 60 * 60 * 1000L;  //缓存过期时间
    public static boolean ENABLE_REPORT = true; //是否打开上报
    public static boolean DEBUG_LOG = false;   //是否打开log
    public static boolean FORCE_UPLOAD = false;    //是否强制上传
    /**
     * Unlike UPLOAD_INTERVAL, 60 * 1000 is int arithmetic widened to long; the result is the same
     * 60000 ms.
     */
    public static long SUMMARY_UPLOAD_INTERVAL = 60 * 1000;    //上传间隔
    public static int SUMMARY_MAX_BATCH_SIZE = 1500;     //每次上传的最大数量
    public static long SUMMARY_CLEAN_INTERVAL = 10 * 60 * 1000L;    //清除间隔
    public static long SUMMARY_LOG_EXPIRED_TIME = 24 * 60 * 60 * 1000L;  //缓存过期时间
    public static boolean ENABLE_SUMMARY_REPORT = true; //是否打开上报
}
