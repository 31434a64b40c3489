// Stand-in for the push protocol's generated messages (not served): the message types of the push link.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
    kMsgTypeDispatchSvrNoRspReq(0x0101),
    kMsgTypeCollectSvrNoRspReq(0x0102),
    kMsgTypeAppPushMessageReq(0x0103);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
