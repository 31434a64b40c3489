/*
 * Holds shared constants and small extension helpers. replaceIf swaps a number for a default when
 * a predicate holds, safeNumLargeThan0 uses it to replace negatives, and toCall and toJob wrap
 * lambdas, Callables and Runnables in Call or Job.
 */
package com.didi.sdk.the_one_executors

import java.util.concurrent.Callable
import task.Call
import task.Job

const val TRACE_SESSION_ADD: Int = 1
const val TRACE_SESSION_START: Int = 2
const val TRACE_SESSION_END: Int = 3
const val TYPE_CPU: Int = 1
const val TYPE_IO: Int = 2
const val TYPE_BACKUP: Int = 3
const val TAG: String = "TheOneExecutors"

/** Returns [default] when [pre] holds for this value, otherwise the value itself. */
fun Int.replaceIf(pre: (n: Int) -> Boolean, default: Int): Int =
    if (pre(this)) {
        default
    } else {
        this
    }

fun Long.replaceIf(pre: (n: Long) -> Boolean, default: Long): Long =
    if (pre(this)) {
        default
    } else {
        this
    }

/** Replaces a negative value with [default]. */
fun Int.safeNumLargeThan0(default: Int): Int = replaceIf({ it < 0 }, default)

/**
 * Zero is kept, since only values below 0L are replaced: -5L becomes default, 0L stays 0L.
 */
fun Long.safeNumLargeThan0(default: Long): Long = replaceIf({ it < 0L }, default)

/**
 * Passes the lambda itself to the Call constructor, as the Callable overload does.
 */
fun <T> (() -> T).toCall(): Call<T> = Call<T>(this)

fun <T> Callable<T>.toCall(): Call<T> = Call<T>(this)

fun Runnable.toJob(): Job = Job(this)

fun (() -> Unit).toJob(): Job = Job(this)
