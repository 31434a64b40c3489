/*
 * Turns event-tracking calls into LoggerParam records and queues them on the LoggerManager
 * singleton. Each event gets the same common fields from createParam, then its detail and extra
 * payloads as JSON text, with a missing payload sent as "{}". The convenience methods all funnel
 * into the three-argument logEvent. init must come after ContextHolder.init, since it hands the
 * stored Context to LoggerManager.
 */
package sdk.tracking;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import logging.LoggerManager;
import utils.JsonUtil2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class EventLoggerImpl implements EventLogger {

    public String bizCode;
    /**
     * Random UUID drawn once per instance, so every event from one logger carries the same seqId.
     */
    public String seqId;
    public String token;
    public String pageName;
    public String sessionId;
    /**
     * reportTag and reportKey are used only by init, to configure LoggerManager.
     */
    public final String reportTag;
    public final String reportKey;

    public EventLoggerImpl(String bizCode, String token, String sessionId, String reportTag, String reportKey) {
        this.bizCode = bizCode;
        this.token = token;
        this.seqId = UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.reportTag = reportTag;
        this.reportKey = reportKey;
    }


    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    /**
     * 组装公共参数
     */
    public final LoggerParam createParam(String eventType) {
        LoggerParam loggerParam = new LoggerParam();
        loggerParam.token = token;
        loggerParam.bizCode = bizCode;
        loggerParam.seqId = seqId;
        loggerParam.channel = "1";
        loggerParam.eventId = eventType;
        loggerParam.sessionId = sessionId;
        return loggerParam;
    }

    @Override
    public void logEvent(String eventType, Map<String, Object> eventDetail, Map<String, Object> extra) {

        LoggerParam loggerParam = createParam(eventType);

        // 组装详细数据
        if (eventDetail != null) {
            // Map payloads go through JsonUtil2, while logJsonEvent uses JSONObject.toString.
            loggerParam.eventDetail = JsonUtil2.toJsonString(eventDetail);
        } else {
            loggerParam.eventDetail = "{}";
        }

        // 组装扩展数据
        if (extra != null) {
            loggerParam.extra = JsonUtil2.toJsonString(extra);
        } else {
            loggerParam.extra = "{}";
        }

        // 调用公共埋点接口
        LoggerManager.getInstance().addLog(loggerParam);
    }

    @Override
    public void logSimpleEvent(String eventType) {
        // Goes through the two-argument overload, which passes a null extra, so both payloads end
        // up as "{}".
        logEvent(eventType, null);
    }

    @Override
    public void logEvent(String eventType, Map<String, Object> eventDetail) {
        logEvent(eventType, eventDetail, null);
    }

    @Override
    public void logErrorCode(String eventType, int code) {
        Map<String, Object> eventDetail = new HashMap<>();
        eventDetail.put("code", code);
        logEvent(eventType, eventDetail);
    }

    @Override
    public void logJsonEvent(String eventType, JSONObject eventDetail, JSONObject extra) {

        LoggerParam loggerParam = createParam(eventType);

        // 组装详细数据
        if (eventDetail != null) {
            loggerParam.eventDetail = eventDetail.toString();
        } else {
            loggerParam.eventDetail = "{}";
        }

        // 组装扩展数据
        if (extra != null) {
            loggerParam.extra = extra.toString();
        } else {
            loggerParam.extra = "{}";
        }

        // 调用公共埋点接口
        LoggerManager.getInstance().addLog(loggerParam);
    }

    @Override
    public void flush() {
        LoggerManager.getInstance().flush();
    }

    @Override
    public void setSessionId(String sessionId) {
        // The field feeds later events through createParam, and LoggerManager is updated too so
        // both hold the same session.
        this.sessionId = sessionId;
        LoggerManager.getInstance().setSessionId(sessionId);
    }

    @Override
    public void init() {
        // The report key is set before init so it is in place when LoggerManager starts with the
        // Context, session and tag.
        LoggerManager.getInstance().setReportKey(reportKey);
        LoggerManager.getInstance().init(ContextHolder.getContext(), sessionId, reportTag);
    }

}
