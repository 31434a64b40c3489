/*
 * Holds per-call network metrics for an OkHttp call: start, end and base times, the request and
 * method, host and IP sets, cancel and success flags, an interceptor timing tree, and the current
 * CallEvents. The static lookups find the record attached to a request as a tag of type
 * CallRecord. Each metric getter reads from transCall when transCall.sevenmfeasx() is true, and
 * otherwise from events. recordStart must run before the start time and method hold real values;
 * recordFailure calls it itself.
 */
package app.fenlavan;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

public class CallRecord {
    public final String TAG = CallRecord.class.getSimpleName();
    public EventListener listener;
    public Request request;
    public final TransCall transCall = new TransCall();
    public long baseTime;
    public long startTime;
    public long endTime;
    public CallEvents events;
    /**
     * Kept apart from events: getCurrentAttempt returns events, while getAttemptCount counts this
     * list plus one when transCall.sevenmgqlk() is true.
     */
    public List<CallEvents> attempts;
    public int retryCount;
    public final TimingTracker timing;
    /**
     * These are sets, so a repeated host or IP is stored once; getMaxHostCount works from their
     * sizes.
     */
    public final Set<String> hosts;
    public final Set<String> ips;


    public String method;
    public boolean successful = false;
    public boolean canceled;

    public CallRecord() {
        events = new CallEvents(this);
        attempts = new ArrayList<>();
        timing = new TimingTracker();
        hosts = new HashSet<>();
        ips = new HashSet<>();
    }

    @Nullable
    public static CallRecord fromChain(@NonNull Interceptor.Chain chain) {
        // Returns null when the request carries no CallRecord tag; fromCall and fromRetrofitCall
        // behave the same way.
        return chain.call().request().tag(CallRecord.class);
    }

    @Nullable
    public static CallRecord fromCall(@NonNull Call call) {
        return call.request().tag(CallRecord.class);
    }

    @Nullable
    public static CallRecord fromRetrofitCall(@NonNull retrofit2.Call<?> call) {
        return call.request().tag(CallRecord.class);
    }

    @NonNull
    public static CallRecord getOrCreateFromChain(@NonNull Interceptor.Chain chain) {
        CallRecord record = chain.call().request().tag(CallRecord.class);
        // A newly created record is not stored on the request, so a later fromChain on the same
        // call still returns null.
        return record != null ? record : new CallRecord();
    }

    public int getMaxHostCount() {
        // This is one less than the larger set size: 3 hosts and 1 IP give 2, and two empty sets
        // give -1.
        return Math.max(hosts.size() - 1, ips.size() - 1);
    }

    public void addIp(String ip) {
        ips.add(ip);
    }


    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }


    public String getMethod() {
        return this.method;
    }

    public void markCanceled(@NonNull Call call) {
        this.canceled = true;
    }


    public void recordStart(Call call) {

        // A repeat start is skipped unless the cancel state has changed since the last start, so a
        // call first seen uncanceled and later canceled is recorded again with a new start time.
        if (this.startTime != 0 && call.isCanceled() == this.canceled) {
            return;
        }
        this.events.markStart();
        // A request set earlier is kept and only a missing one falls back to the call's request,
        // so method below is read from whichever request is kept.
        this.request = request != null ? request : call.request();
        this.startTime = SystemClock.uptimeMillis();
        this.method = request.method();
        // transCall gets the same start timestamp as this record, so both sources measure from one
        // instant.
        this.transCall.sevenmgzea(startTime);
        this.canceled = call.isCanceled();
        // Runs after every field above is set, so the call and the kept request are both passed in
        // their final state.
        com.didiglobal.rabbit.stat.sevengrvhr_2.sevenzuthmfa(call, request);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void addHost(String host) {
        Logger.log(TAG, "hostRecord host = " + host);
        hosts.add(host);
    }


    public String getStageName() {
        // When transCall is tracked its stage name wins; otherwise the current CallEvents reports
        // its own stage.
        if (isTransCallTracked()) return transCall.sevenrhxnjjmm();
        return getCurrentAttempt().currentStageName();
    }

    public long getRequestBodyTime() {
        if (transCall.sevenmfeasx()) return transCall.sevenvcclib();
        return events.getRequestBodyTiming().time;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getBaseStage() {
        if (isTransCallTracked()) return transCall.sevenbjlrh(baseTime);
        return events.toJson(baseTime);
    }

    @NonNull
    public TransCall getTransCall() {
        return transCall;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Also counts a failure whose message contains "Canceled"; a failure with a null message does
     * not count.
     */
    public boolean isFailedOrCanceled() {
        return canceled || (events.getFailure() != null && events.getFailure().getMessage() != null
                && events.getFailure().getMessage().contains("Canceled"));
    }

    public boolean isTransCallTracked() {
        return transCall.sevenmfeasx();
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @NonNull
    public CallEvents getCurrentAttempt() {
        return events;
    }

    public long getResponseTime() {
        if (transCall.sevenmfeasx()) return transCall.sevenlmrzxps();
        return events.getResponseBodyTiming().time;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public long getElapsed() {
        // Example: baseTime 1000 and startTime 1040 give 40; before recordStart, startTime is 0
        // and the result is -baseTime.
        return startTime - baseTime;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    @NonNull
    public List<CallEvents> getAttempts() {
        return attempts;
    }

    public void recordFailure(Call call, IOException e) {
        // Starting first ensures that a failure arriving without callStart still has a start time,
        // request and method.
        this.recordStart(call);
        this.events.setFailure(e);
    }

    public void setEndTime(long callEnd) {
        this.endTime = callEnd;
    }

    public long getStartTime() {
        return startTime;
    }

    public EventListener getListener() {
        return listener;
    }

    public int getAttemptCount() {
        // Example: sevenmgqlk() true with two recorded attempts gives 3.
        return (transCall.sevenmgqlk() ? 1 : 0) + attempts.size();
    }

    public long getEndOffset() {
        return endTime - baseTime;
    }


    public void setBaseTime(long start) {
        baseTime = start;
        // Keeps the base time of the record and of its events in step; getElapsed and getEndOffset
        // are measured from it.
        events.setStartTime(start);
    }


}
