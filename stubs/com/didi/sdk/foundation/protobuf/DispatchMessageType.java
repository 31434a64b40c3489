// Stand-in for the push protocol's generated messages (not served): the kinds of dispatch messages.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum DispatchMessageType implements ProtoEnum {
    kDispatchMessageTypeMapTrafficStatusReq(1);

    private final int value;

    DispatchMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
