/*
 * Plain mutable record of a Wi-Fi fix: coordinates, accuracy and timestamp, all zero until set.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/** A location found from the Wi-Fi access points seen. */
public class DidiWifiLocation {
    public double lon;
    public double lat;
    public float accuracy;
    public long timestamp;
}
