/*
 * Feeds SerialErrorMonitor track events and a broad-order grab result, then reads the
 * hh_broadorder_serial_error_bt events logged under the TrackApi tag through ShadowLog. An opening
 * event of type 1 for an order, followed by that order's grab success, logs a closing event of
 * type 3 with the whole seconds that passed. A type 3 event for a different order logs nothing
 * more.
 */
package com.peltelin.driver.order_serving.serving.component.serial.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** O6: a serial-order span opened for an order is closed, with its duration, by the grab result of that order. */
@RunWith(RobolectricTestRunner.class)
public class SerialErrorMonitorTest {

    @Test
    public void grabResultOfTheOrderClosesTheSpan() {
        // The span opens 15 500 ms in the past, so the close reports diff_sec=15: whole seconds,
        // with the half second dropped. The true flag reappears as is_speed_order=1.
        SerialErrorMonitor.handleTrackEvent(new SerialTrackEvent(1, "o1", true, System.currentTimeMillis() - 15_500));
        IBroadOrderCache cache = BroadOrderBusinessService.getInstance().getBroadOrderCache();
        BroadOrder order = new BroadOrder();
        order.mOid = "o1";
        // The order is put in the broad-order cache under the same oid before the grab result is
        // posted.
        cache.setOrder(order);

        // Only the grab success of o1 is posted; the monitor turns it into the closing event.
        cache.postStriveSucceed(new BroadOrderStriveResult("o1"));

        List<String> events = serialEvents();
        assertEquals(2, events.size());
        assertTrue(events.get(0).contains("serial_event_type=1"));
        assertTrue(events.get(1).contains("serial_event_type=3"));
        // 15 500 ms comes out as 15, not 16.
        assertTrue(events.get(1).contains("diff_sec=15"));
        assertTrue(events.get(1).contains("is_speed_order=1"));
    }

    @Test
    public void eventOfAnotherOrderLeavesTheSpanOpen() {
        // The flag is null here, since only the oid decides whether a span closes.
        SerialErrorMonitor.handleTrackEvent(new SerialTrackEvent(1, "o1", null, System.currentTimeMillis()));

        SerialErrorMonitor.handleTrackEvent(new SerialTrackEvent(3, "o2", null, System.currentTimeMillis()));

        // Only the opening event is logged, because a type 3 event for o2 does not close o1's
        // span.
        assertEquals(1, serialEvents().size());
    }

    private List<String> serialEvents() {
        // Filtering by the event prefix keeps any other TrackApi logs out of the count.
        return ShadowLog.getLogsForTag("TrackApi").stream()
                .map(item -> item.msg)
                .filter(msg -> msg.startsWith("event hh_broadorder_serial_error_bt"))
                .collect(Collectors.toList());
    }
}
