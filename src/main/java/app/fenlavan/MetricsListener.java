/*
 * Mirrors the callbacks of OkHttp's EventListener, each with the Call as its first argument, and
 * records them on the CallRecord that CallRecord.fromCall finds for that call. When fromCall gives
 * null, the call is ignored. callStart binds the forwarding listener and the start time to the
 * record. The step callbacks only add a named timestamp through mark. requestFailed and
 * responseFailed also store the exception through fail. callEnd or callFailed then close the
 * record with an end time and a success flag, and callEnd's flag depends on whether fail ran
 * earlier for the same call.
 */
package app.fenlavan;

import android.os.SystemClock;

import java.io.IOException;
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
 * Writes the events of a call into the CallRecord its request is tagged with; calls without a
 * CallRecord are not traced.
 */
public class MetricsListener {

    /**
     * Runs only for a traced call; the listener is set on the record before recordStart runs.
     */
    public void callStart(Call call, EventListener listener) {
        CallRecord record = CallRecord.fromCall(call);
        if (record != null) {
            record.setListener(listener);
            record.recordStart(call);
        }
    }

    public void callEnd(Call call) {
        CallRecord record = CallRecord.fromCall(call);
        if (record != null) {
            record.events.mark("callEnd");
            record.setEndTime(SystemClock.uptimeMillis());
            // Success needs both a call that was not canceled and no IOException stored by
            // requestFailed or responseFailed. Example: a call whose response body read failed
            // arrives here with a failure set, so it is marked unsuccessful even though callEnd
            // ran.
            record.setSuccessful(!call.isCanceled() && record.events.getFailure() == null);
            if (call.isCanceled()) {
                record.markCanceled(call);
            }
        }
    }

    public void callFailed(Call call, IOException ioe) {
        CallRecord record = CallRecord.fromCall(call);
        if (record != null) {
            // The failure goes to the record first, then the callFailed mark and the end time are
            // written; success is always false on this path.
            record.recordFailure(call, ioe);
            record.events.mark("callFailed");
            record.setEndTime(SystemClock.uptimeMillis());
            record.setSuccessful(false);
        }
    }

    public void proxySelectStart(Call call, HttpUrl url) {
        mark(call, "proxySelectStart");
    }

    public void proxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
        mark(call, "proxySelectEnd");
    }

    public void dnsStart(Call call, String domainName) {
        mark(call, "dnsStart");
    }

    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        mark(call, "dnsEnd");
    }

    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        mark(call, "connectStart");
    }

    public void secureConnectStart(Call call) {
        mark(call, "secureConnectStart");
    }

    public void secureConnectEnd(Call call, Handshake handshake) {
        mark(call, "secureConnectEnd");
    }

    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        mark(call, "connectEnd");
    }

    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe) {
        // Adds only a timestamp and sets no failure, so if a later route connects and the call
        // completes, callEnd can still report success.
        mark(call, "connectFailed");
    }

    public void connectionAcquired(Call call, Connection connection) {
        mark(call, "connectionAcquired");
    }

    public void requestHeadersStart(Call call) {
        mark(call, "requestHeadersStart");
    }

    public void requestHeadersEnd(Call call, Request request) {
        mark(call, "requestHeadersEnd");
    }

    public void requestBodyStart(Call call) {
        mark(call, "requestBodyStart");
    }

    public void requestBodyEnd(Call call, long byteCount) {
        mark(call, "requestBodyEnd");
    }

    public void requestFailed(Call call, IOException ioe) {
        fail(call, "requestFailed", ioe);
    }

    public void responseHeadersStart(Call call) {
        mark(call, "responseHeadersStart");
    }

    public void responseHeadersEnd(Call call, Response response) {
        mark(call, "responseHeadersEnd");
    }

    public void responseBodyStart(Call call) {
        mark(call, "responseBodyStart");
    }

    public void responseBodyEnd(Call call, long byteCount) {
        mark(call, "responseBodyEnd");
    }

    public void responseFailed(Call call, IOException ioe) {
        fail(call, "responseFailed", ioe);
    }

    /**
     * The shared path of every step callback: look up the record and add the event, or do nothing
     * for an untraced call.
     */
    public void mark(Call call, String event) {
        CallRecord record = CallRecord.fromCall(call);
        if (record != null) {
            record.events.mark(event);
        }
    }

    /**
     * A later failure replaces an earlier one, since setFailure overwrites the field.
     */
    public void fail(Call call, String event, IOException ioe) {
        CallRecord record = CallRecord.fromCall(call);
        if (record != null) {
            record.events.mark(event);
            record.events.setFailure(ioe);
        }
    }
}
