/*
 * Single-thread task runners by name, and a registry of them. Each dispatcher starts its
 * HandlerThread at construction and runs posted tasks in order on it. The manager maps names to
 * dispatchers, and its public lock lets callers make find-then-create one step.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Something that runs posted tasks on its own thread.
 */
interface IThreadDispatcher {
    fun post(task: Runnable)
}

/**
 * A named worker thread; an exception thrown by a task goes to the exception handler and the
 * thread carries on with the next task.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {
    /**
     * The thread starts at construction, so every dispatcher owns a live thread from then on.
     */
    private val thread = HandlerThread("DLocation-$name").apply { start() }
    private val handler = Handler(thread.looper)

    @Volatile
    private var exceptionHandler: ((Thread, Throwable) -> Unit)? = null

    fun setExceptionHandler(handler: (Thread, Throwable) -> Unit) {
        exceptionHandler = handler
    }

    override fun post(task: Runnable) {
        handler.post {
            try {
                task.run()
            } catch (e: Throwable) {
                // With a handler set, the exception is passed to it and the looper moves on to the
                // next task; with none set, the exception is rethrown and escapes the looper
                // thread.
                exceptionHandler?.invoke(Thread.currentThread(), e) ?: throw e
            }
        }
    }
}

/**
 * The dispatchers by name; callers find-or-create under the write lock.
 */
object DLocationThreadDispatcherManager {
    val lock = ReentrantReadWriteLock()
    private val dispatchers = ConcurrentHashMap<String, IThreadDispatcher>()

    fun findDispatcher(name: String): IThreadDispatcher? = dispatchers[name]

    /**
     * Always builds a new dispatcher and overwrites any entry for the name, which is why the
     * find-then-create pair needs the lock.
     */
    fun createDispatcher(name: String): IThreadDispatcher =
        DLocationThreadDispatcher(name).also { dispatchers[name] = it }
}
