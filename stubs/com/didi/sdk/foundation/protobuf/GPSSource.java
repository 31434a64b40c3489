// Stand-in for the push protocol's generated messages (not served): where a reported position came from.
package com.didi.sdk.foundation.protobuf;

public enum GPSSource {
    GPSSourceFromGPSModel(1),
    GPSSourceFromNetwork(2);

    private final int value;

    GPSSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
