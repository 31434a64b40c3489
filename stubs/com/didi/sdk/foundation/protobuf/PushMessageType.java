// Stand-in for the push protocol's generated messages (not served): the kinds of app push carried in a PushMsg. The numbers are the stand-in's own; the real protocol values are not known.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeUnifyReq(2),
    kPushMessageTypeDmcReq(3),
    kPushMessageTypeHhCommonReq(4),
    kPushMessageTypeMarketingMsgReq(5),
    kPushMessageTypeDriverMsgPayReq(6),
    kPushMessageTypeMapReq(7);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
