/*
 * Per-call trace for OkHttp, found again from any event callback through the typed tag on the
 * call's request. Callbacks set its flags (the TLS handshake outcome, cancellation) and pass the
 * start time and failures on to the live Stage. The record and its request carry each other, so
 * one lookup gives both.
 */
package fenlavan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;

/**
 * The trace of one call, kept as the CallRecord tag of its request (CallEventListener.attachRecord):
 * the live attempt, the attempts archived before it, and the call's facts.
 */
public class CallRecord {
    public Stage stage = new Stage(this);
    /**
     * A copy-on-write list can be read while callbacks on other threads append to it.
     */
    public final List<Stage> attempts = new CopyOnWriteArrayList<>();
    public Request request;
    public EventListener listener;
    public long baseTime;
    public String domainName;
    public boolean secureConnected;
    public boolean canceled;

    /** The record attached to the call's request, or null. */
    @Nullable
    public static CallRecord fromCall(@NonNull Call call) {
        Request request = call.request();
        // The lookup is by tag type, so only a record stored under the CallRecord class key is
        // found, and anything else gives null.
        CallRecord record = request.tag(CallRecord.class);
        if (record != null) {
            // Every lookup overwrites the field, so it holds the request of the latest call that
            // carried this record.
            record.request = request;
        }
        return record;
    }

    /** The call's start time; the live attempt's start slot gets it too. */
    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        stage.recordCallStart(baseTime);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public Stage getCurrentAttempt() {
        return stage;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void secureConnectEnd(@NonNull Call call) {
        secureConnected = true;
    }

    public void secureConnectFailed(@NonNull Call call, @NonNull IOException e) {
        // A failed handshake undoes a success set earlier by secureConnectEnd, and the error is
        // recorded on the live attempt.
        secureConnected = false;
        stage.setFailure(e);
    }

    /** Notes at the end of the call whether it was canceled. */
    public void markCanceled(@NonNull Call call) {
        // This reads the call's state at the moment of the call, so calling it before the call
        // ends would miss a later cancel.
        canceled = call.isCanceled();
    }
}
