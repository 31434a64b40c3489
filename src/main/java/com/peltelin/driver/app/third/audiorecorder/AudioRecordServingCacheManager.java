/*
 * Tracks which serving orders need trip audio recording and their recorded time, in a concurrent
 * map keyed by order id. Order updates, backend reports and serving events add or drop entries,
 * and every change ends by notifying AudioRecorderInitHelper so the recorder can follow. The
 * serving event path rebuilds from the order cache's usable orders, and resetRecord only touches
 * entries already kept.
 */
package com.peltelin.driver.app.third.audiorecorder;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The serving orders whose trip is to be recorded (record flag 1), with the time recorded so far
 * for each, kept in step with the order cache; each change goes to the recorder
 * ({@link AudioRecorderInitHelper}).
 */
public final class AudioRecordServingCacheManager {

    public static final AudioRecordServingCacheManager INSTANCE = new AudioRecordServingCacheManager();
    /**
     * Both names refer to the same object.
     */
    public static final AudioRecordServingCacheManager instance = INSTANCE;

    private static final int RECORD_ON = 1;

    private final Map<String, RecordState> records = new ConcurrentHashMap<>();

    /** Recording state of one order. */
    public static class RecordState {
        public long durationMs;
        public boolean recording;
    }

    private AudioRecordServingCacheManager() {
    }

    /** Keeps the order while it is serving with recording on, drops it otherwise. */
    public void updateOrderInfo(String orderId, NOrderInfo orderInfo) {
        // ConcurrentHashMap rejects null keys, hence the early return.
        if (orderId == null) {
            return;
        }
        boolean recordOn = orderInfo != null && orderInfo.isServing()
                && orderInfo.mRecordInfo != null && orderInfo.mRecordInfo.flag == RECORD_ON;
        // Null order info drops the order and notifies through update, since there is no order to
        // pass on.
        if (!recordOn) {
            records.remove(orderId);
        } else if (!records.containsKey(orderId)) {
            records.put(orderId, new RecordState());
        }
        if (orderInfo != null) {
            AudioRecorderInitHelper.onOrderChanged(orderInfo);
        } else {
            AudioRecorderInitHelper.update();
        }
    }

    /** Whether any serving order is to be recorded. */
    public boolean hasRecordOrders() {
        return !records.isEmpty();
    }

    public boolean isRecordOrder(String orderId) {
        return orderId != null && records.containsKey(orderId);
    }

    /** The cache follows the given order list: orders not in it are dropped. */
    public void syncOrders(List<NOrderInfo> orders) {
        Set<String> ids = new HashSet<>();
        if (orders != null) {
            for (NOrderInfo order : orders) {
                if (order != null && order.mOrderId != null) {
                    ids.add(order.mOrderId);
                    // Each order notifies the recorder through updateOrderInfo, and update runs
                    // once more after pruning.
                    updateOrderInfo(order.mOrderId, order);
                }
            }
        }
        // Example: with {A, B} kept, a list of [A recording, C not recording] keeps A, never adds
        // C and drops B. Entries from updateRecordOrders survive only while their id is in the
        // list.
        records.keySet().retainAll(ids);
        AudioRecorderInitHelper.update();
    }

    /** Takes the recorded orders the backend reports, e.g. after a restart, with their recorded time. */
    public void updateRecordOrders(List<NCheckVoiceRecordResponse.RecordOrder> orders) {
        for (NCheckVoiceRecordResponse.RecordOrder order : orders) {
            if (order != null && order.oid != null) {
                RecordState state = new RecordState();
                state.durationMs = order.durationMs;
                state.recording = order.recording;
                // Replaces any existing state, including the time already counted, with the
                // backend's values.
                records.put(order.oid, state);
            }
        }
        AudioRecorderInitHelper.update();
    }

    /**
     * Sets the recorded time and recording flag of an order that is kept; an order that the order
     * cache no longer holds (it left) is dropped.
     */
    public void resetRecord(String orderId, long durationMs, boolean recording) {
        // The null check comes first because the concurrent map rejects null keys on lookup.
        RecordState state = orderId != null ? records.get(orderId) : null;
        if (state == null) {
            return;
        }
        if (OrderCache.getInstance().getOrder(orderId) == null) {
            updateOrderInfo(orderId, null);
            return;
        }
        state.durationMs = durationMs;
        state.recording = recording;
        LogFacade.getLogger().info("AudioRecordServingCache reset " + orderId + " " + durationMs + " " + recording);
    }

    /** A serving event (e.g. "type_order_status_change") brings the cache in step with the usable orders. */
    public void onServingEvent(String type) {
        LogFacade.getLogger().info("AudioRecordServingCache event " + type);
        // The event type is only logged; every type triggers the same full resync.
        syncOrders(OrderCache.getInstance().getUsableOrders());
    }

    public void clearCache() {
        // Drops every entry, including those from the backend report, then notifies once.
        records.clear();
        AudioRecorderInitHelper.update();
    }
}
