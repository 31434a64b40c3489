// Stand-in for the push protocol's generated messages (not served): which positioning produced a reported point.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum LocationType implements ProtoEnum {
    LOC_GPS(1),
    LOC_NET(2),
    LOC_OTHER(3);

    private final int value;

    LocationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
