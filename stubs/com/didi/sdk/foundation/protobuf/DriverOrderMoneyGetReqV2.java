// Stand-in for the push protocol's generated messages (not served): the driver's fare request carrying an order's track points.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DriverOrderMoneyGetReqV2 extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String token;
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = LocationInfo.class)
    public final List<LocationInfo> info;
    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final GulfstreamOrderType order_type;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String plutus_data;

    private DriverOrderMoneyGetReqV2(Builder builder) {
        this.id = builder.id;
        this.phone = builder.phone;
        this.token = builder.token;
        this.info = immutableCopyOf(builder.info);
        this.order_type = builder.order_type;
        this.plutus_data = builder.plutus_data;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<DriverOrderMoneyGetReqV2> {
        public String id;
        public String phone;
        public String token;
        public List<LocationInfo> info;
        public GulfstreamOrderType order_type;
        public String plutus_data;

        public Builder id(String id) { this.id = id; return this; }
        public Builder phone(String phone) { this.phone = phone; return this; }
        public Builder token(String token) { this.token = token; return this; }
        public Builder info(List<LocationInfo> info) { this.info = checkForNulls(info); return this; }
        public Builder order_type(GulfstreamOrderType orderType) { this.order_type = orderType; return this; }
        public Builder plutus_data(String plutusData) { this.plutus_data = plutusData; return this; }

        @Override
        public DriverOrderMoneyGetReqV2 build() {
            return new DriverOrderMoneyGetReqV2(this);
        }
    }
}
