// Stand-in for the push protocol's generated messages (not served): a common app push, its recommendation type and text.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonMsgReq extends Message {
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    private CommonMsgReq(Builder builder) {
        this.recommond_type = builder.recommond_type;
        this.recommond_msg = builder.recommond_msg;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder recommond_type(Integer type) {
            this.recommond_type = type;
            return this;
        }

        public Builder recommond_msg(String msg) {
            this.recommond_msg = msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
