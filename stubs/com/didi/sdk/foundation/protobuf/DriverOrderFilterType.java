// Stand-in for the push protocol's generated messages (not served): the type of a driver-side order filter.
package com.didi.sdk.foundation.protobuf;

public enum DriverOrderFilterType {
    ;

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
