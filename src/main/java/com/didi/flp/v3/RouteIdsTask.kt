/*
 * Passes the route ids to native code when run. A null id array is sent as an empty one, so the
 * native call always gets an array.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

/** Carries the route ids of the navigation and the current one to native code. */
internal class RouteIdsTask(
    private val allRouteID: LongArray?,
    private val currentRouteID: Long
) : Runnable {

    override fun run() {
        JniUtils.setRouteIds(allRouteID ?: LongArray(0), currentRouteID)
    }
}
