package com.didi.sdk.tools.utils

import android.os.SystemClock
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Submit this [Runnable] to the io thread pool.
 */
fun Runnable?.submitRunnable() = this?.let { Schedulers.io().submit(it) }

/**
 * Submit this [Callable] to the io thread pool.
 */
fun <T> Callable<T>?.submitCallable() = this?.let { Schedulers.io().submit(it) }

/**
 * Submit this action to the io thread pool.
 */
fun (() -> Unit).submitAction() = Schedulers.io().submit(Runnable(this))

/**
 * Submit this [Runnable] to the computation thread pool.
 */
fun Runnable?.submitRunnableAsync() = this?.let { Schedulers.computation().submit(it) }

/**
 * Submit this [Callable] to the computation thread pool.
 */
fun <T> Callable<T>?.submitCallableAsync() = this?.let { Schedulers.computation().submit(it) }

/**
 * Submit this action to the computation thread pool.
 */
fun (() -> Unit).submitActionAsync() = Schedulers.computation().submit(Runnable(this))

/**
 * Execute this [Runnable] on the computation thread pool.
 */
fun Runnable?.executeRunnable() = this?.let { Schedulers.computation().execute(it) }

/**
 * Execute this action on the computation thread pool.
 */
fun (() -> Unit).executeAction() = Schedulers.computation().execute(Runnable(this))

/**
 * Execute this [Runnable] on the io thread pool.
 */
fun Runnable?.executeRunnableOnIo() = this?.let { Schedulers.io().execute(it) }

/**
 * Execute this action on the io thread pool.
 */
fun (() -> Unit).executeActionOnIo() = Schedulers.io().execute(Runnable(this))

/**
 * Runs this callable once after delayInMillis milliseconds on the scheduled pool; the returned
 * future yields its result.
 */
fun <V> Callable<V>?.scheduleCallable(delayInMillis: Long) = Schedulers.scheduled().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)

/**
 * Submit this [Callable] to the single thread pool.
 */
fun <T> Callable<T>?.submitCallableSerial() = this?.let { Schedulers.single().submit(it) }

/**
 * Submit this [Runnable] to the single thread pool.
 */
fun Runnable?.submitRunnableSerial() = this?.let { Schedulers.single().submit(it) }

/**
 * Submit this action to the single thread pool.
 */
fun (() -> Unit).submitActionSerial() = Schedulers.single().submit(Runnable(this))

/**
 * Execute this [Runnable] on the single thread pool.
 */
fun Runnable?.executeRunnableSerial() = this?.let { Schedulers.single().execute(it) }

/**
 * Execute this action on the single thread pool.
 */
fun (() -> Unit).executeActionSerial() = Schedulers.single().execute(Runnable(this))

/**
 * Schedule the execution of a [Runnable] with fixed delay.
 */
fun Runnable?.scheduleRunnableWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long) = this?.let {
	// The period is counted from the end of one run to the start of the next, so a slow run pushes
	// later runs back. If a run throws, no further runs happen.
	Schedulers.scheduled().scheduleWithFixedDelay(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

/**
 * Schedule the execution of a [Runnable] with a fixed period.
 */
fun Runnable?.scheduleRunnableAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long) = this?.let {
	// The period is counted from the start of each run. A run that overruns its period delays the
	// next run rather than overlapping it. If a run throws, no further runs happen.
	Schedulers.scheduled().scheduleAtFixedRate(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)
}

/**
 * Schedule the execution of a [Runnable] after a delay.
 */
fun Runnable?.scheduleRunnable(delayInMillis: Long) = this?.let {
	// Returns null for a null receiver; otherwise returns the future, which can be used to cancel
	// before the delay ends.
	Schedulers.scheduled().schedule(it, delayInMillis, TimeUnit.MILLISECONDS)
}

/**
 * The lambda is wrapped in a new Runnable, so the returned future is the only handle for
 * cancelling it.
 */
fun (() -> Unit)?.scheduleAction(delayInMillis: Long) = Schedulers.scheduled().schedule(
		this?.let { Runnable { it() } },
		delayInMillis,
		TimeUnit.MILLISECONDS)

/**
 * The returned future is the only handle for stopping the repeats; cancelling it stops later runs.
 */
fun (() -> Unit)?.scheduleActionAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long) = Schedulers.scheduled().scheduleAtFixedRate(
		this?.let { Runnable { it() } },
		initialDelayInMillis,
		periodInMillis,
		TimeUnit.MILLISECONDS)

fun (() -> Unit)?.scheduleActionWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long) =
		Schedulers.scheduled().scheduleWithFixedDelay(
				this?.let { Runnable { it() } },
				initialDelayInMillis, periodInMillis,
				TimeUnit.MILLISECONDS)

/**
 * Cancel the execution of this [Runnable].
 */
fun Runnable?.cancelRunnable() = this?.let {
	// Only removes posts of this exact instance that are still waiting on the main handler. Tasks
	// already handed to the thread pools are not affected.
	Schedulers.mainHandler().removeCallbacks(it)
}

/**
 * Cancel the execution of this action.
 */
fun (() -> Unit).cancelAction() = Schedulers.mainHandler().removeCallbacksAndMessages(this)

/**
 * A null delay is treated as zero. JvmOverloads also gives Java callers a form with no delay
 * argument.
 */
@JvmOverloads
fun (() -> Unit).postActionDelayed(delay: Long? = 0) = Schedulers.mainHandler().postAtTime(Runnable(this), this, SystemClock.uptimeMillis() + (delay ?: 0))

/**
 * Post this [Runnable] by [delay] milliseconds.
 */
@JvmOverloads
fun Runnable?.postRunnableDelayed(delay: Long? = 0) = this?.let { Schedulers.mainHandler().postDelayed(it, delay ?: 0) }

/**
 * The repost goes to the main handler with the same delay handling, where null means zero.
 */
@JvmOverloads
fun (() -> Unit).postActionWithDelay(delay: Long? = 0) = cancelAction().let { postActionDelayed(delay) }

/**
 * Remove pending posts of this [Runnable], then post it by [delay] milliseconds.
 */
@JvmOverloads
fun Runnable?.repostRunnableDelayed(delay: Long? = 0) = this?.let {
	// Removing first means this instance has at most one pending post afterwards.
	Schedulers.mainHandler().removeCallbacks(it)
	// A null delay posts with no delay.
	Schedulers.mainHandler().postDelayed(it, delay ?: 0)
}
