/*
 * Immutable value of one serial-order event, with every field final and set once in the
 * constructor.
 */
package com.peltelin.driver.order_serving.serving.model;

/**
 * One serial-order event watched by SerialErrorMonitor: its type (1 starts a span), the order,
 * whether it is a speed order (null when unknown) and when it happened (ms). Stored as JSON.
 */
public class SerialTrackEvent {
    public final int eventType;
    public final String oid;
    /**
     * Boxed Boolean, so null can stand for unknown, which a primitive boolean could not.
     */
    public final Boolean isSpeedOrder;
    public final long timestamp;

    public SerialTrackEvent(int eventType, String oid, Boolean isSpeedOrder, long timestamp) {
        this.eventType = eventType;
        this.oid = oid;
        this.isSpeedOrder = isSpeedOrder;
        this.timestamp = timestamp;
    }
}
