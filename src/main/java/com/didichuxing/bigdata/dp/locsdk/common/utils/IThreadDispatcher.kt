/*
 * Adds a lazily created main-looper Handler and two helpers: dsl applies a block to a dispatcher
 * at once, while runDsl posts it.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

val mainThread by lazy {
    Handler(Looper.getMainLooper())
}

inline fun IThreadDispatcher.dsl(crossinline block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    block(this)
    return this
}

inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    // Unlike dsl, the block runs only once the dispatcher executes this task.
    post(object : Runnable {
        override fun run() {
            block(this@runDsl)
        }
    })
}
