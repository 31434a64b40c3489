/*
 * create decides from the toggle and the remaining distance whether to watch. start claims the
 * order id in a process-wide set and posts a check after the toggle's delay. When the check finds
 * the order still cached at status 4, a tracking event with the order id and the delay is sent.
 */
package com.peltelin.driver.order_serving.serving.util;

import com.didi.sdk.business.api.ToggleApi;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches whether the driver ends the charge soon after reaching the destination. Toggle
 * "hhdriver_end_charge_delay_monitor" gives the distance (metres) that counts as arrived and the
 * wait (seconds); off, nothing is watched. Each order is watched once: if it is still on the trip
 * (status 4) when the wait is over, the delay is tracked.
 */
public final class EndChargeDelayBehaviorMonitor {
    private static final String TOGGLE = "hhdriver_end_charge_delay_monitor";
    /**
     * Shared by all instances and threads; ids are only ever added, so an order is watched at most
     * once per process.
     */
    private static final Set<String> STARTED = ConcurrentHashMap.newKeySet();

    private final String oid;
    private final int delaySeconds;

    private EndChargeDelayBehaviorMonitor(String oid, int delaySeconds) {
        this.oid = oid;
        this.delaySeconds = delaySeconds;
    }

    /** A monitor when the order has just come within the arrival distance, else null. */
    public static EndChargeDelayBehaviorMonitor create(NOrderInfo order, int remainDistance) {
        ToggleApi.Toggle toggle = ToggleApi.getInstance().get(TOGGLE);
        // Example: with a distance of 200, a remainDistance of 350 gives null and 150 gives a
        // monitor; with no distance parameter the limit is 0, so only 0 or less passes.
        if (order == null || !toggle.allow() || remainDistance > toggle.getInt("distance", 0)
                || STARTED.contains(order.mOrderId)) {
            return null;
        }
        // A missing delay_seconds parameter gives 0, and the check then runs as soon as the
        // scheduler gets to it.
        return new EndChargeDelayBehaviorMonitor(order.mOrderId, toggle.getInt("delay_seconds", 0));
    }

    public void start() {
        // create's contains check and this add are separate steps, so this add is what keeps one
        // order to one watch.
        if (!STARTED.add(oid)) {
            return;
        }
        // The delay is widened to long milliseconds, for example 60 seconds becomes 60000 ms.
        Schedulers.postDelayed(() -> {
            NOrderInfo order = OrderCache.getInstance().getOrder(oid);
            // An order that has left the cache or moved past status 4 within the delay counts as
            // ended in time and is not tracked.
            if (order != null && order.mStatus == 4) {
                Map<String, Object> map = new HashMap<>();
                map.put("oid", oid);
                map.put("delay_sec", delaySeconds);
                TrackApi.getTracker().trackEvent("hh_tech_end_charge_delay", map);
            }
        }, delaySeconds * 1000L);
    }
}
