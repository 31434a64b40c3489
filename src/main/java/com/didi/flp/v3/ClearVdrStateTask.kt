/*
 * One shared, stateless runnable that clears the native VDR state whenever it is run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/** Clears the engine's VDR state on the VDR thread. */
internal object ClearVdrStateTask : Runnable {

    override fun run() {
        JniUtils.clearVdrState()
    }
}
