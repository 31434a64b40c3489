// Stand-in for the security track SDK (not served): a sample with its time; it expires once it is older than the
// cache's expiry span.
package com.didichuxing.tracklib.model;

public class TrackData {

    private final long timeStamp;

    public TrackData(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** Older than expiryMillis now. */
    public boolean isExpire(long expiryMillis) {
        return System.currentTimeMillis() - timeStamp >= expiryMillis;
    }
}
