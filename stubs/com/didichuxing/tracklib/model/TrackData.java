// Stand-in for the security track SDK (not served): a sample with its time, expiring at a given time.
package com.didichuxing.tracklib.model;

public class TrackData {

    private final long timeStamp;
    private final long expireTime;

    public TrackData(long timeStamp, long expireTime) {
        this.timeStamp = timeStamp;
        this.expireTime = expireTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isExpire(long time) {
        return time >= expireTime;
    }
}
