/*
 * Holds one candidate position and its confidence from a network location answer.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** One candidate location of a network location answer, in GCJ-02, with the service's confidence. */
public class location_info_t {
    public double lon_gcj;
    public double lat_gcj;
    public double confidence;
}
