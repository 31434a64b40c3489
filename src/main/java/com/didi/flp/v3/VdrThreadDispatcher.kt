/*
 * Provides the shared "VDR" dispatcher. It is made lazily on first use, looked up or created by
 * name under the manager's write lock so every user of that name gets the same thread, and given a
 * handler that logs task exceptions.
 */
package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import kotlin.concurrent.withLock

/**
 * The one "VDR" thread on which the fused-location engine is fed, so its calls run in posting
 * order.
 */
private val vdrDispatcher: IThreadDispatcher by lazy {
    // Holding the write lock across both the find and the create stops other code from creating a
    // "VDR" dispatcher in between; lazy runs this block once per process.
    DLocationThreadDispatcherManager.lock.writeLock().withLock {
        DLocationThreadDispatcherManager.findDispatcher("VDR") as? DLocationThreadDispatcher
            ?: DLocationThreadDispatcherManager.createDispatcher("VDR") as DLocationThreadDispatcher
    }.apply {
        // Exceptions reported to this handler go to LogHelper.logException.
        setExceptionHandler { _, e -> LogHelper.logException(e) }
    }
}

internal fun vdrThreadDispatcher(): IThreadDispatcher = vdrDispatcher
