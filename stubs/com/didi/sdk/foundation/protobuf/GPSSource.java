// Stand-in for the push protocol's generated messages (not served): where a reported position came from.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum GPSSource implements ProtoEnum {
    GPSSourceFromGPSModel(1),
    GPSSourceFromNetwork(2);

    private final int value;

    GPSSource(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
