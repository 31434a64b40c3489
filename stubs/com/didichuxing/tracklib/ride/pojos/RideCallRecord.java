// Stand-in for the security track SDK's ride model (not served): one point of a call during a ride
// (type 1 start, 2 end, 3 peak speed; speed in km/h).
package com.didichuxing.tracklib.ride.pojos;

public class RideCallRecord {
    public final int type;
    public double speed;
    public double lat;
    public double lng;
    public long time;

    public RideCallRecord(int type) {
        this.type = type;
    }

    public void update(double speed, double lat, double lng) {
        this.speed = speed;
        this.lat = lat;
        this.lng = lng;
        this.time = System.currentTimeMillis();
    }

    public void clear() {
        speed = 0;
        lat = 0;
        lng = 0;
        time = 0;
    }
}
