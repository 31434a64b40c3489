/*
 * Sends three tracking events through Omega, each gated by isEventEnabled: ApolloProxy must report
 * both the global Omega switch and the per-event allow as on. Each reporter builds a fresh
 * parameter map and returns silently when the gate is closed.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking events of the location SDK; each event is sent only while its remote switch is on.
 */
public class OmegaUtils {
    public static final String EVENT_GPS_INTERRUPTION = "map_locsdk_gps_interruption";
    public static final String EVENT_LOCATION_UPDATE = "map_locsdk_location_update";
    public static final String EVENT_NETWORK_STATE = "map_locsdk_network_state";

    public static boolean isEventEnabled(String eventName) {
        return ApolloProxy.isOmegaTrackEnabled() && ApolloProxy.allow(eventName);
    }

    /** fixTime is -1 when no fix came at all while the OS had one. */
    public static void reportInterruption(long osLocationTime, long fixTime) {
        if (!isEventEnabled(EVENT_GPS_INTERRUPTION)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("os_time", osLocationTime);
        params.put("fix_time", fixTime);
        Omega.trackEvent(EVENT_GPS_INTERRUPTION, params);
    }

    public static void trackLocationUpdate(DIDILocation last, DIDILocation current, String source) {
        // A null current location skips tracking before the remote switches are even read.
        if (current == null || !isEventEnabled(EVENT_LOCATION_UPDATE)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("provider", current.getProvider());
        // gap is the difference between the two getTime values, or -1 when there is no previous
        // location; for example, times 5000 and 8000 give 3000.
        params.put("gap", last != null ? current.getTime() - last.getTime() : -1L);
        Omega.trackEvent(EVENT_LOCATION_UPDATE, params);
    }

    /** The network check's result with the business state it was seen in. */
    public static void reportNetworkState(boolean online, String stateName, String bizState, Context context) {
        if (!isEventEnabled(EVENT_NETWORK_STATE)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // online is sent as 1 or 0 rather than as a boolean.
        params.put("online", online ? 1 : 0);
        params.put("state", stateName);
        params.put("biz_state", bizState);
        Omega.trackEvent(EVENT_NETWORK_STATE, params);
    }
}
