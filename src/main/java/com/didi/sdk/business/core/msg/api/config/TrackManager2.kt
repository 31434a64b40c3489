/*
 * Forwards tracking events to a pluggable delegate, and calls are silently dropped while
 * trackDelegate is null.
 */
package com.didi.sdk.business.core.msg.api.config

object TrackManager2 {

    var trackDelegate: TrackDelegate? = null

    fun track(name: String, params: MutableMap<String, Any?>?) {
        trackDelegate?.track(name, params)
    }

    interface TrackDelegate {
        fun track(name: String, params: MutableMap<String, Any?>?)
    }
}
