// Stand-in for the push protocol's generated messages (not served): the business source of the driver app.
package com.didi.sdk.foundation.protobuf;

public enum SourceType {
    SourceTypeDefault(0),
    SourceTypeHxz(1),
    SourceTypeHonghu(2),
    SourceTypeTripcloud(3),
    SouceTypeKeQi(4);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
