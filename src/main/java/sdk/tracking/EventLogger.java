package sdk.tracking;

import java.util.Map;

import org.json.JSONObject;

/**
 * Contract for event tracking; init should run before events are logged, as EventLoggerImpl wires
 * it to LoggerManager.
 */
public interface EventLogger {

    /**
     * 发生错误时的码值
     */
    String ERROR_CODE = "-911";

    /**
     * 通用埋点
     *
     * @param eventType   事件类型
     * @param eventDetail 埋点详情
     * @param extra       扩展数据
     */
    void logEvent(String eventType, Map<String, Object> eventDetail, Map<String, Object> extra);

    /**
     * 简单事件埋点，不携带扩展数据
     */
    void logSimpleEvent(String eventType);

    /**
     * 通用事件埋点
     */
    void logEvent(String eventType, Map<String, Object> eventDetail);

    /**
     * 上报带 code 的事件
     */
    void logErrorCode(String eventType, int code);

    /**
     * 通用埋点-JSONObject方式
     *
     * @param eventType   事件类型
     * @param eventDetail 埋点详情
     * @param extra       扩展数据
     */
    void logJsonEvent(String eventType, JSONObject eventDetail, JSONObject extra);

    void flush();

    void setSessionId(String traceId);

    void init();
}
