// Stand-in for the security track SDK (not served): a sensor sample's values.
package com.didichuxing.tracklib.model;

public class SensorData extends TrackData {

    private final float[] data;

    public SensorData(long timeStamp, float[] data) {
        super(timeStamp);
        this.data = data;
    }

    public float[] getData() {
        return data;
    }
}
