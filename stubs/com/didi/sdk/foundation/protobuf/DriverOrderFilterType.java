// Stand-in for the push protocol's generated messages (not served): the type of a driver-side order filter.
package com.didi.sdk.foundation.protobuf;

public enum DriverOrderFilterType {
    /** The order was taken by another driver (or cancelled) while it was assigned to this one. */
    DriverOrderFilterType_AssignOtherStrived(1);

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
