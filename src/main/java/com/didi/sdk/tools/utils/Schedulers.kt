/*
 * Holds lazily built process-wide executors and one main-looper Handler and routes calls to them:
 * main-thread work goes through the handler, background work to the cached io pool, repeating work
 * to a two-thread scheduled pool. The many short names are aliases that reach the same objects, so
 * a runnable posted under one name can be removed under another.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * App-wide thread pools and the main-thread handler. Static forms for Java, [instance] and [main]
 * for Kotlin call sites that go through an object.
 */
class Schedulers private constructor() {

    companion object {

        /**
         * Each field is built on first use by Kotlin's synchronized lazy, so a pool that is never
         * asked for never starts threads.
         */
        private val sMainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val sIo: ExecutorService by lazy { Executors.newCachedThreadPool() }
        private val sComputation: ExecutorService by lazy {
            // At least two threads: one core gives 2, eight cores give 8.
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
        }
        private val sSingle: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
        private val sScheduled: ScheduledExecutorService by lazy { Executors.newScheduledThreadPool(2) }

        /**
         * instance and main both return the companion itself, so both reach the same pools and
         * handler.
         */
        @JvmStatic
        val instance: Companion
            get() = this

        @JvmStatic
        val main: Companion
            get() = this

        @JvmStatic
        fun mainHandler(): Handler = sMainHandler

        @JvmStatic
        fun io(): ExecutorService = sIo

        @JvmStatic
        fun computation(): ExecutorService = sComputation

        @JvmStatic
        fun single(): ExecutorService = sSingle

        @JvmStatic
        fun scheduled(): ScheduledExecutorService = sScheduled

        @JvmStatic
        fun post(runnable: Runnable) {
            // Always queues, even on the main thread, so the runnable runs after the current
            // message finishes.
            sMainHandler.post(runnable)
        }

        @JvmStatic
        fun postDelayed(runnable: Runnable, delayMillis: Long) {
            sMainHandler.postDelayed(runnable, delayMillis)
        }

        @JvmStatic
        fun runDelayed(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

        @JvmStatic
        fun removeCallbacks(runnable: Runnable?) {
            // A null runnable is ignored; otherwise only pending posts of this same instance are
            // dropped, and one already running is not stopped.
            runnable?.let { sMainHandler.removeCallbacks(it) }
        }

        /** Drops a pending main-thread post of [runnable]. */
        @JvmStatic
        fun cancel(runnable: Runnable?) = removeCallbacks(runnable)

        /** Runs at once when already on the main thread, else posts to it. */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // On the main thread the runnable finishes before this returns; elsewhere it runs
            // later, so callers can't count on either order.
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else sMainHandler.post(runnable)
        }

        @JvmStatic
        fun runOnMain(runnable: Runnable) = runOnMainThread(runnable)

        /** Runs on the io pool. */
        @JvmStatic
        fun execute(runnable: Runnable) {
            // The cached pool starts a new thread whenever none is idle, so concurrent tasks have
            // no cap; a shut-down pool makes execute throw, where submit answers null.
            sIo.execute(runnable)
        }

        @JvmStatic
        fun runInBackground(runnable: Runnable) = execute(runnable)

        @JvmStatic
        fun runOnBackground(runnable: Runnable) = execute(runnable)

        @JvmStatic
        fun runAsync(runnable: Runnable) = execute(runnable)

        /** Submits to the io pool; null when the pool refuses the task. */
        @JvmStatic
        fun submit(runnable: Runnable): Future<*>? =
            try {
                // An exception thrown inside the task does not escape here; it is kept in the
                // returned Future.
                sIo.submit(runnable)
            } catch (e: java.util.concurrent.RejectedExecutionException) {
                null
            }

        /**
         * Runs start at the initial delay plus whole periods and never overlap; if one run throws,
         * the later runs are cancelled.
         */
        @JvmStatic
        fun scheduleAtFixedRate(runnable: Runnable, initialDelayMillis: Long, periodMillis: Long): ScheduledFuture<*> =
            sScheduled.scheduleAtFixedRate(runnable, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)

        /** Seconds to milliseconds. */
        @JvmStatic
        fun toMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)

        /** A negative interval becomes 0. */
        @JvmStatic
        fun adjustInterval(intervalMillis: Long): Long = intervalMillis.coerceAtLeast(0)
    }
}
