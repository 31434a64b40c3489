/*
 * Holds the timings and details of one connection attempt within a call. Event times sit in a map
 * keyed by the integer constants below. lastEvent remembers the last constant stamped, and
 * getOrCreateRecord compares against it to decide when a new attempt begins; copyUpTo carries the
 * earlier times into that new attempt. Callbacks fill in route, failure, handshake, response code,
 * body timings and the DNS hijack flag, and the getters return empty defaults where nothing was
 * set. toJson serialises the times as offsets from a base time.
 */
package fenlavan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

import tracedata.HandshakeInfo;
import tracedata.RequestBodyTiming;
import tracedata.ResponseBodyTiming;
import tracedata.Route;

/**
 * 纪录一次链接的各个阶段所需要用到的各种信息
 */
public class Stage {
    // 各个时间点的标识
    public static final int callStartStage = 0;
    /**
     * The constants are both map keys and an order: an event whose value is not above lastEvent
     * starts a new attempt, so renumbering changes where attempts split and which slots toJson
     * emits.
     */
    public static final int urlStage = 1;
    public static final int proxySelectStage = 2;
    public static final int dnsStage = 3;
    public static final int dnsResultStage = 4;

    public static final int proxyConnectStage = 5;
    public static final int responseBodyStartStage = 6;
    public static final int handshakeStage = 7;
    public static final int connectStage = 8;
    public static final int connectionReleasedStage = 9;
    public static final int connectionStage = 10;
    public static final int ridStage = 11;
    public static final int requestStartStage = 12;
    public static final int requestHeadersStage = 13;
    public static final int requestBodyStage = 14;
    public static final int responseEndStage = 15;
    public static final int responseHeadersStage = 16;
    public static final int requestHeadersEndStage = 17;
    public static final int responseBodyStage = 18;
    public static final int secureConnectStage = 19;
    /**
     * Constants above secureConnectStage (19) are recorded but fall outside the range toJson
     * writes.
     */
    public static final int connectFailedStage = 20;
    public static final int requestFailedStage = 21;
    public static final int callFailedStage = 22;

    // 此次尝试发起的链接会伴随着的信息
    public Route route = null;
    public HandshakeInfo handshakeInfo = null;
    public IOException failure = null;
    public String dnsHost = null;
    /**
     * Set by getOrCreateRecord on an archived stage, pointing to the copy that replaced it.
     */
    public Stage previousStage = null;
    // 域名是否已经被劫持
    public boolean dnsHijacked = false;

    public ResponseBodyTiming responseBodyTiming;
    public RequestBodyTiming requestBodyTiming;

    /**
     * Uptime milliseconds per stage constant; -1 marks a stage that had no time when copyUpTo
     * built this copy.
     */
    public final Map<Integer, Long> eventTimes = new HashMap<>();
    /**
     * Starts at 0. Through getOrCreateRecord it only rises within one Stage, since any value not
     * above it moves recording to a new Stage.
     */
    public int lastEvent = 0;
    public int responseCode;

    public CallRecord callRecord;

    public Stage(CallRecord callRecord) {
        this.callRecord = callRecord;
    }

    public Stage getPreviousStage() {
        return previousStage;
    }

    /**
     * realNew is true when this attempt has no proxy-connect time (null, or -1 from copyUpTo). It
     * is also true when the last archived attempt holds the same proxy-connect time, as after a
     * copy carried it over. Example: archived 1200 and current 1200 gives true, while current 1500
     * gives false. With a time present but no archived attempts it stays false.
     */
    public void recordConnection(@NonNull Connection connection, @NonNull CallRecord callRecord,
                                 String dnsIp) {
        // 检查Proxy段纪录有没有，没有的话说明是第一次在真的发起链接
        boolean realNew = false;
        Long proxyTime = eventTimes.get(proxyConnectStage);
        if (proxyTime == null || proxyTime == -1) {
            realNew = true;
        } else if (callRecord.attempts.size() > 0) {
            Stage previous = callRecord.attempts.get(callRecord.attempts.size() - 1);
            Long previousProxyTime = previous.getEventTimes().get(proxyConnectStage);
            realNew = previousProxyTime != null && previousProxyTime != -1
                    && previousProxyTime.longValue() == proxyTime.longValue();
        }
        this.route = new Route(connection, realNew);
        try {
            // The flag is only ever raised here. That needs a non-empty dnsIp that differs from
            // the route's host name, while that host name equals the address text. Any exception
            // during the check leaves the flag unchanged.
            if (!dnsHijacked) {
                if (route.address != null) {
                    String actualHostname = route.address.getHostName();
                    String actualDnsIp = PrivacyHookUtil.getHostAddress(route.address);

                    if (!TextUtils.isEmpty(dnsIp)
                            && !TextUtils.isEmpty(actualHostname)
                            && !TextUtils.isEmpty(actualDnsIp)
                            && !dnsIp.equals(actualHostname) && actualHostname.equals(actualDnsIp)) {
                        dnsHijacked = true;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public boolean isAtLeast(int stageIndex) {
        return lastEvent >= stageIndex;
    }

    /**
     * Copies only keys below stageIndex, writing -1 for missing ones. Route, failure, flags,
     * timings and lastEvent are not copied. For stageIndex 8 the copy has keys 0 to 7.
     */
    public Stage copyUpTo(int stageIndex) {
        Stage stage = new Stage(callRecord);
        for (int index = 0; index < stageIndex; index++) {
            Long time = eventTimes.get(index);
            if (time == null) {
                time = -1L;
            }
            stage.eventTimes.put(index, time);
        }

        return stage;
    }

    public void reset() {
    }

    public void setDnsHost(String dnsHost) {
        this.dnsHost = dnsHost;
    }

    public void setDnsHijacked(boolean dnsHijacked) {
        this.dnsHijacked = dnsHijacked;
    }

    /**
     * An unset timing yields a new empty object on each call; it is not stored, so changes made to
     * it are lost.
     */
    @NonNull
    public ResponseBodyTiming getResponseBodyTiming() {
        if (null == responseBodyTiming) {
            return new ResponseBodyTiming();
        }
        return responseBodyTiming;
    }

    public void setRoute(@NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy,
                         @Nullable Protocol protocol) {
        this.route = new Route(proxy, protocol, inetSocketAddress.getAddress());
    }

    /**
     * Same default pattern as the timing getters: an empty Route is built per call and not kept.
     */
    @NonNull
    public Route getRoute() {
        if (null == route) {
            return new Route(null, null, null);
        }
        return route;
    }

    public void setRequestBodyTiming(@NonNull Call call, long requestBodyStartedAtMillis) {
        this.requestBodyTiming = new RequestBodyTiming(requestBodyStartedAtMillis);
    }

    public void setResponseBodyTiming(@NonNull Call call, long responseBodyStartedAtMillis) {
        this.responseBodyTiming = new ResponseBodyTiming(responseBodyStartedAtMillis);
    }

    public int getLastEvent() {
        return lastEvent;
    }

    public boolean isDnsHijacked() {
        return dnsHijacked;
    }

    public void setPreviousStage(Stage previousStage) {
        this.previousStage = previousStage;
    }

    /**
     * Overwrites any earlier time for the same constant and makes it the last event.
     */
    public void recordEvent(int stageType, long currentTimeMs) {
        eventTimes.put(stageType, currentTimeMs);
        lastEvent = stageType;
    }

    public Map<Integer, Long> getEventTimes() {
        return eventTimes;
    }

    public HandshakeInfo getHandshakeInfo() {
        return handshakeInfo;
    }

    /**
     * Only the status code is kept, not the response object.
     */
    public void setResponse(Response response) {
        this.responseCode = response.code();
    }

    @Nullable
    public String getDnsHost() {
        return dnsHost;
    }

    public void setFailure(@NonNull IOException ioException) {
        this.failure = ioException;
    }

    @Nullable
    public IOException getFailure() {
        return failure;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Produces 20 entries: base first, then one slot for each constant 1 to 19. A slot holds the
     * time minus base passed through the report conversion, or -1 when the time is absent.
     * Example: base 1000 and dnsStage at 1040 put the converted 40 in the fourth slot. Constant 0
     * and constants 20 to 22 are never written.
     */
    public String toJson(long base) {
        JSONArray array = new JSONArray();
        array.put(base);

        for (int index = 1; index <= Stage.secureConnectStage; index++) {
            Long time = eventTimes.get(index);
            if (time != null) {
                long diff = time - base;
                array.put(com.didiglobal.rabbit.stat.StatUtil.toReportValue(diff));
            } else {
                array.put(-1L);
            }
        }

        return array.toString();
    }

    public void setHandshakeInfo(@NonNull Handshake handshake) {
        this.handshakeInfo = new HandshakeInfo(handshake);
    }

    /**
     * Writes key 0 without touching lastEvent, so it never affects where attempts split.
     */
    public void recordCallStart(long currentTimeMs) {
        eventTimes.put(callStartStage, currentTimeMs);
    }

    /**
     * An unset timing yields a fresh, unstored object whose start is -1.
     */
    @NonNull
    public RequestBodyTiming getRequestBodyTiming() {
        if (null == requestBodyTiming) {
            return new RequestBodyTiming(-1L);
        }
        return requestBodyTiming;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StageType {
    }
}
