/*
 * Runs a countdown whose callbacks come through a Handler. start records an absolute deadline on
 * the elapsed-realtime clock and posts the first tick. Each handled message works out the time
 * left from that deadline and calls onTick, onFinalTick or onFinish. cancel, start and the handler
 * all lock the timer object and share the cancelled flag, so a message that is already queued does
 * nothing once cancel has run.
 */
package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {

    public final long millisInFuture;
    public final long countDownInterval;
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, set by start; each tick measures
     * against it, so late messages do not pile up drift.
     */
    public long stopTimeInFuture;
    public boolean cancelled = false;
    public boolean running = false;

    public static final int MSG_TICK = 1;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        running = false;
        handler.removeMessages(MSG_TICK);
    }

    public boolean isRunning() {
        return running;
    }

    public final synchronized CountDownTimer2 start() {
        cancelled = false;
        // A zero or negative duration finishes at once inside start, on the caller's thread,
        // without posting any message.
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void onFinalTick(long millisUntilFinished) {
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer2.this) {
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    // No new message is posted, so onFinish runs once; running is reset here
                    // before it is called.
                    running = false;
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // When less than one interval is left, the next message is posted for exactly
                    // the remainder, so that message sees millisLeft <= 0 and finishes.
                    onFinalTick(millisLeft);
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Example: with an interval of 1000 and an onTick that takes 1300 ms, delay is
                    // -300. The loop raises it to 700, so the missed tick is dropped and the next
                    // one lands on an interval boundary.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0){
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
