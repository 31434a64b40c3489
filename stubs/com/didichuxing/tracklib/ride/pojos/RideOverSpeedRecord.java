// Stand-in for the security track SDK's ride model (not served): one over-speed fix (speed in km/h).
package com.didichuxing.tracklib.ride.pojos;

public class RideOverSpeedRecord {
    public double lat;
    public double lng;
    public double speed;
    public long time;
    public float accuracy;
}
