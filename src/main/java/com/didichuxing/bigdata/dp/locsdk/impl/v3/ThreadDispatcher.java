/*
 * Wraps Android handlers so SDK work can be posted to a fixed thread. The shared instance targets
 * the main looper and has no thread of its own. The callback, network and background dispatchers
 * are made lazily by synchronized getters, and each starts its own HandlerThread in its
 * constructor. Every post, delay and removal goes straight to the one handler a dispatcher holds.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the SDK's work on its threads: the instance posts to the main thread, where listeners are
 * registered and called; the callback, network and background dispatchers each own a thread,
 * started on first use.
 */
public class ThreadDispatcher {
    public static final ThreadDispatcher instance = new ThreadDispatcher(Looper.getMainLooper());
    public static volatile ThreadDispatcher callbackDispatcher;
    public static volatile ThreadDispatcher networkDispatcher;
    public static volatile ThreadDispatcher backgroundDispatcher;

    public final Handler handler;
    public final HandlerThread thread;

    public ThreadDispatcher(Looper looper) {
        this.handler = new Handler(looper);
        // A null thread marks a dispatcher on an existing looper, and isAlive relies on that to
        // report true.
        this.thread = null;
    }

    public ThreadDispatcher(String name) {
        this.thread = new HandlerThread(name);
        // The thread must be started before getLooper, which waits for the looper to be ready and
        // gives null for a thread that was never started.
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public static ThreadDispatcher getInstance() {
        return instance;
    }

    public static ThreadDispatcher getMainThread() {
        return instance;
    }

    /**
     * Synchronized so that two callers racing on first use get the same dispatcher and only one
     * thread is started. The volatile field lets later reads on other threads see it.
     */
    public static synchronized ThreadDispatcher getCallbackDispatcher() {
        if (callbackDispatcher == null) {
            callbackDispatcher = new ThreadDispatcher("locsdk-callback");
        }
        return callbackDispatcher;
    }

    public static synchronized ThreadDispatcher getNetworkDispatcher() {
        if (networkDispatcher == null) {
            networkDispatcher = new ThreadDispatcher("locsdk-network");
        }
        return networkDispatcher;
    }

    public static synchronized ThreadDispatcher getBackgroundDispatcher() {
        if (backgroundDispatcher == null) {
            backgroundDispatcher = new ThreadDispatcher("locsdk-background");
        }
        return backgroundDispatcher;
    }

    public boolean isMainThread() {
        // Checks the calling thread, not this dispatcher's thread, so it gives the same answer on
        // every dispatcher.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Whether the dispatcher's thread still runs (the main thread always does). */
    public boolean isAlive() {
        return thread == null || thread.isAlive();
    }

    /** Threads start when their dispatcher is made and the main thread always runs: nothing is left to start. */
    public void start() {
    }

    public boolean isActive() {
        return isAlive();
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Posts the task as a message with the given what, so handler.hasMessages(id) finds it. */
    public void postDelayedWithId(int id, Runnable task, long delayMillis) {
        // Message.obtain stores the task as the message's callback, so the handler runs it
        // directly. The id also lets removeMessages find it, and removeCallbacks(task) still
        // removes it.
        Message message = Message.obtain(handler, task);
        message.what = id;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
