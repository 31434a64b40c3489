/*
 * Supplies two lazily built shared dispatchers, "Log" and "Ordinary"; each reuses the manager's
 * dispatcher of that name or creates one, all under the manager's write lock so lookup and
 * creation happen as one step.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import kotlin.concurrent.withLock

val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.lock.writeLock().withLock {
        DLocationThreadDispatcherManager.findDispatcher("Log") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("Log") as DLocationThreadDispatcher
    }.apply {
        // Set after the lock is released; any exception a task throws is passed to LogHelper.
        setExceptionHandler { _, e -> LogHelper.logException(e) }
    }
}

val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.lock.writeLock().withLock {
        DLocationThreadDispatcherManager.findDispatcher("Ordinary") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("Ordinary") as DLocationThreadDispatcher
    }.apply {
        setExceptionHandler { _, e -> LogHelper.logException(e) }
    }
}
