package com.didi.sdk.tools.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by Handler messages against elapsedRealtime; unlike CountDownTimer it adds
 * onLastTick and a pause hook.
 */
public abstract class TickTimer {

    /**
     * Message code used for the tick messages.
     */
    public static final int MSG_TICK = 1;

    /**
     * elapsedRealtime at which the countdown should stop
     */
    public long stopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    public boolean cancelled = false;

    public boolean running = false;

    public final long millisInFuture;

    public final long countdownInterval;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countdownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TickTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        // Gives the pause hook the running state before it is cleared.
        setPaused(running);
        cancelled = true;
        running = false;
        handler.removeMessages(MSG_TICK);
    }

    public void setPaused(boolean paused) {
        // empty
    }

    /**
     * Start the countdown.
     */
    public synchronized final TickTimer start() {
        cancelled = false;
        // A zero or negative duration finishes at once, from the calling thread.
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        running = true;
        long now = SystemClock.elapsedRealtime();
        // Capped so an open-ended countdown (Long.MAX_VALUE) does not wrap into the past.
        stopTimeInFuture = millisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millisInFuture;
        // The first tick is posted right away, not after one interval.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired on last tick.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public void onLastTick(long millisUntilFinished) {
        // empty
    }

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (TickTimer.this) {
                // Checked under the lock so a tick already queued does nothing after cancel.
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                // running is reset before onFinish, so a restart from onFinish keeps its state.
                if (millisLeft <= 0) {
                    running = false;
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    onLastTick(millisLeft);
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        // If onTick overran, for example taking 2500 ms with a 1000 ms interval,
                        // delay goes from -1500 to 500.
                        delay += countdownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

}
