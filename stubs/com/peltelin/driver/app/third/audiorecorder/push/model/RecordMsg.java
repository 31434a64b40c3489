// Stand-in for the trip-recording SDK's push payload (not served): the driver audio status of an order.
package com.peltelin.driver.app.third.audiorecorder.push.model;

/** The payload of a record-status push: which order, and whether its audio is recorded. */
public class RecordMsg {
    public String orderId;
    public int driver_audio_status;
}
