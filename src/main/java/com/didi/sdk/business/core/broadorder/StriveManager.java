/*
 * Records order ids in a concurrent set that lives as long as the instance.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.LogFacade;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the broadcast orders a grab (strive) was sent for in this run of the app.
 */
public class StriveManager {
    private final Set<String> strived = ConcurrentHashMap.newKeySet();

    public void markStrived(String broadOrderId) {
        // Null ids are ignored, and add fails for an id already present, so each id is logged only
        // once.
        if (broadOrderId != null && strived.add(broadOrderId)) {
            LogFacade.getInstance().info("StriveManager -> strived " + broadOrderId);
        }
    }
}
