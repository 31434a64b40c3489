/*
 * Collects per-call timing and diagnostics for OkHttp by mapping each EventListener-style callback
 * to a Stage constant and stamping it on the call's CallRecord. attachRecord must run first: it
 * puts a fresh CallRecord into the tags of the call's own Request through reflection, which is
 * where CallRecord.fromCall is expected to find it. Every later callback goes through
 * getOrCreateRecord. That method stamps the event's uptime on the current Stage. When the new
 * event's constant is not above the last one recorded, it first archives the Stage into the
 * record's attempts and continues on a trimmed copy. Some callbacks then add a failure, route,
 * handshake, response code or DNS hijack flag to the current Stage.
 */
package fenlavan;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * CallEventListener
 * <p/>
 * 在EventListener的各个回调处进行埋点
 */
public class CallEventListener {
    /**
     * Reflective handle on Request's private tags field; attachRecord refuses to run while it is
     * null.
     */
    public static Field tagField;

    static {
        try {
            Field field = Request.class.getDeclaredField("tags");
            field.setAccessible(true);
            tagField = field;
        } catch (NoSuchFieldException e) {
            // Only a missing field is caught, and tagField then keeps its null value.
            e.printStackTrace();
        }
    }

    /**
     * Stamps connectionStage (10) in any case; a non-null connection also lets the current Stage
     * build its Route and run the DNS hijack check against dnsIp.
     */
    public static void recordConnection(@NonNull Call call, Connection connection,
                                        String dnsIp) {
        CallRecord callRecord = getOrCreateRecord(call, Stage.connectionStage);

        if (connection != null) {
            callRecord.stage.recordConnection(connection, callRecord, dnsIp);
        }
    }

    /**
     * Stamps type on the record's current Stage with SystemClock.uptimeMillis(). When fromCall
     * finds no record, a new unattached CallRecord is returned and no time is recorded, so callers
     * can still chain setters without a null check.
     */
    public static CallRecord getOrCreateRecord(Call call, int type) {
        CallRecord record = CallRecord.fromCall(call);

        if (record != null) {
            // 当前阶段已经记录过，先留档，再以此前各阶段的时间创建新纪录
            if (record.stage.isAtLeast(type)) {
                record.attempts.add(record.stage);
                Stage current = record.stage;
                // The archived stage keeps a link to its copy, and the next line makes that copy
                // the record's current stage.
                current.setPreviousStage(current.copyUpTo(type));
                record.stage = record.stage.getPreviousStage();
            }

            record.stage.recordEvent(type, SystemClock.uptimeMillis());
        } else {
            record = new CallRecord();
        }
        return record;
    }

    /**
     * The domain name goes onto the record itself, not onto the current Stage.
     */
    public void dnsEnd(@NonNull Call call, @NonNull String domainName) {
        getOrCreateRecord(call, Stage.dnsStage).setDomainName(domainName);
    }


    /**
     * Stamps constant 16, then hands the response to whatever getCurrentAttempt returns.
     */
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        getOrCreateRecord(call, Stage.responseHeadersStage).getCurrentAttempt()
                .setResponse(response);
    }

    /**
     * The caller-supplied start time is kept in a RequestBodyTiming on the current Stage, apart
     * from the event time stamped for constant 14.
     */
    public void requestBodyEnd(@NonNull Call call, long requestBodyStartedAtMillis) {
        getOrCreateRecord(call, Stage.requestBodyStage).stage.setRequestBodyTiming(call,
                requestBodyStartedAtMillis);
    }

    /**
     * Stamps constant 20, then keeps the exception and a Route built from the proxy, protocol and
     * resolved address; an unresolved socket address yields a null address.
     */
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                              @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull
                                      IOException ioe) {
        CallRecord record = getOrCreateRecord(call, Stage.connectFailedStage);
        record.stage.setFailure(ioe);
        record.stage.setRoute(inetSocketAddress, proxy, protocol);
    }

    /**
     * Uses fromCall directly rather than getOrCreateRecord, so call end stamps no event and never
     * archives an attempt; a call without a record is ignored.
     */
    public void callEnd(@NonNull Call call) {
        CallRecord record = CallRecord.fromCall(call);
        if (record != null) {
            record.markCanceled(call);
        }
    }

    /**
     * Success and failure of the secure connect share constant 19, so a second report on the same
     * attempt archives it first.
     */
    public void secureConnectEnd(@NonNull Call call) {
        getOrCreateRecord(call, Stage.secureConnectStage).secureConnectEnd(call);
    }

    public void responseBodyStart(@NonNull Call call) {
        getOrCreateRecord(call, Stage.responseBodyStartStage);
    }

    /**
     * Stamps constant 17, distinct from requestHeadersEnd below, which stamps 13.
     */
    public void requestHeadersEndEvent(@NonNull Call call) {
        getOrCreateRecord(call, Stage.requestHeadersEndStage);
    }

    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                             @NonNull Proxy proxy, @Nullable Protocol protocol) {
        getOrCreateRecord(call, Stage.connectStage);
    }

    public void requestFailed(@NonNull Call call, @NonNull IOException e) {
        getOrCreateRecord(call, Stage.requestFailedStage).stage.setFailure(e);
    }

    /**
     * Stamps constant 11 and copies the request's rid header onto the current attempt through
     * setDnsHost; this is skipped when the record holds no request.
     */
    public void recordRid(@NonNull Call call) {
        CallRecord record = getOrCreateRecord(call, Stage.ridStage);
        if (record.request != null) {
            record.getCurrentAttempt().setDnsHost(record.request.header("didi-header-rid"));
        }
    }

    public void proxyConnectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                                  @NonNull Proxy proxy) {
        getOrCreateRecord(call, Stage.proxyConnectStage);
    }


    public void requestHeadersEnd(@NonNull Call call) {
        getOrCreateRecord(call, Stage.requestHeadersStage);
    }

    public void handshakeEnd(@NonNull Call call, @Nullable Handshake handshake) {
        CallRecord record = getOrCreateRecord(call, Stage.handshakeStage);
        if (handshake != null) {
            record.stage.setHandshakeInfo(handshake);
        }
    }

    public void responseEnd(@NonNull Call call) {
        getOrCreateRecord(call, Stage.responseEndStage);
    }

    /**
     * Only the first resolved address is inspected. getHostName may do a reverse lookup and falls
     * back to the literal address text, so equal strings set the hijack flag and different ones
     * clear it. An empty list or a null host address leaves the flag as it was.
     */
    public void dnsResult(@NonNull Call call, @NonNull String domainName,
                          @NonNull List<InetAddress> inetAddresses) {
        CallRecord record = getOrCreateRecord(call, Stage.dnsResultStage);

        if (inetAddresses.size() > 0) {
            InetAddress inControlAddress = inetAddresses.get(0);
            if (PrivacyHookUtil.getHostAddress(inControlAddress) != null) {
                String actualHostname = inControlAddress.getHostName();
                String actualDnsIp = PrivacyHookUtil.getHostAddress(inControlAddress);
                boolean dnsHijacked = actualHostname.equals(actualDnsIp);

                record.stage.setDnsHijacked(dnsHijacked);
            }
        }
    }

    public void responseBodyEnd(@NonNull Call call, long responseBodyStartedAtMillis) {
        getOrCreateRecord(call, Stage.responseBodyStage).stage.setResponseBodyTiming(call,
                responseBodyStartedAtMillis);
    }


    /**
     * Call start is stamped as urlStage (1); callStartStage (0) is written only by
     * Stage.recordCallStart.
     */
    public void callStart(@NonNull Call call, @NonNull HttpUrl httpUrl) {
        getOrCreateRecord(call, Stage.urlStage);
    }

    public void secureConnectFailed(@NonNull Call call, @NonNull IOException throwable) {
        getOrCreateRecord(call, Stage.secureConnectStage).secureConnectFailed(call, throwable);
    }

    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        getOrCreateRecord(call, Stage.connectionReleasedStage);
    }

    public void proxySelect(@NonNull Call call, @NonNull HttpUrl url,
                            @NonNull List<Proxy> proxies) {
        getOrCreateRecord(call, Stage.proxySelectStage);
    }

    public void requestStart(@NonNull Call call, @NonNull Request okRequest) {
        getOrCreateRecord(call, Stage.requestStartStage);
    }

    public void responseFailed(@NonNull Call call, @NonNull IOException ioException) {
        getOrCreateRecord(call, Stage.callFailedStage).stage.setFailure(ioException);
    }

    /**
     * Creates the call's record with base time and listener and builds a throwaway copy of the
     * request tagged with it. It then writes that copy's tags value into the original request, so
     * the call itself carries the record.
     */
    public void attachRecord(@NonNull Call call, EventListener listener) {
        if (tagField == null) {
            throw new RuntimeException("FirstInterceptor tagField reflect failed!");
        }
        try {
            CallRecord record = new CallRecord();
            record.setBaseTime(SystemClock.uptimeMillis());
            record.setListener(listener);

            Request request = call.request().newBuilder()
                    .tag(CallRecord.class, record).build();

            // 把带有CallRecord标签的tags通过反射写回Call原本的Request
            tagField.set(call.request(), tagField.get(request));
        } catch (IllegalAccessException e) {
            // Access failure is rethrown, surfacing to the caller instead of leaving the call
            // without a record.
            e.printStackTrace();
            throw new RuntimeException("FirstInterceptor tagField set failed!", e);
        }
    }
}
