// Stand-in for the security track SDK (not served): a sensor kind and its flag bits.
package com.didichuxing.tracklib.model;

public class SensorType {

    private final int type;

    public SensorType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
