/*
 * Static helpers that each send one tracking event through TrackApi, tagged with the order id,
 * when an order is set in or cleared from the broadcast cache.
 */
package com.didi.sdk.business.core.broadorder.track;

import com.didi.sdk.business.api.TrackApi;

import java.util.Collections;

/**
 * Technical events of the broadcast order cache.
 */
public final class BroadOrderTechOmegaUtil {

    private BroadOrderTechOmegaUtil() {
    }

    public static void trackOrderSet(String oid) {
        // Collections.singletonMap accepts a null value, so a null oid still reaches track as a
        // null entry.
        TrackApi.getInstance().track("tech_hh_broadorder_cache_set", Collections.<String, Object>singletonMap("oid", oid));
    }

    public static void trackOrderCleared(String oid) {
        TrackApi.getInstance().track("tech_hh_broadorder_cache_clear", Collections.<String, Object>singletonMap("oid", oid));
    }
}
