/*
 * Plain mutable record of one candidate; fields default to zero or null, so an unset
 * coordinateType reads as 0, WGS84.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * One network location candidate: position, accuracy, the server's confidence and transition
 * probability, and its coordinate type (0 WGS84, 1 GCJ02).
 */
public class LocData {
    public double lon;
    public double lat;
    public float accuracy;
    public double confidence;
    public double transprob;
    public long timestamp;
    public String provider;
    public int coordinateType;
}
