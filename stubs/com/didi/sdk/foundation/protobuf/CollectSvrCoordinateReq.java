// Stand-in for the push protocol's generated messages (not served): the collect server's coordinate report.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CollectSvrCoordinateReq extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double lng;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double lat;
    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float accuracy;
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer gps_source;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer biz_status;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer state;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String car_level;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer order_status;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String track_id;
    @ProtoField(tag = 11, type = Message.Datatype.BOOL)
    public final Boolean is_billing;
    @ProtoField(tag = 12)
    public final DriverOrderMoneyGetReqV2 plutus_data;
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer report_status;
    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer click_count;

    private CollectSvrCoordinateReq(Builder builder) {
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.accuracy = builder.accuracy;
        this.timestamp = builder.timestamp;
        this.gps_source = builder.gps_source;
        this.biz_status = builder.biz_status;
        this.state = builder.state;
        this.car_level = builder.car_level;
        this.order_status = builder.order_status;
        this.track_id = builder.track_id;
        this.is_billing = builder.is_billing;
        this.plutus_data = builder.plutus_data;
        this.report_status = builder.report_status;
        this.click_count = builder.click_count;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<CollectSvrCoordinateReq> {
        public Double lng;
        public Double lat;
        public Float accuracy;
        public Long timestamp;
        public Integer gps_source;
        public Integer biz_status;
        public Integer state;
        public String car_level;
        public Integer order_status;
        public String track_id;
        public Boolean is_billing;
        public DriverOrderMoneyGetReqV2 plutus_data;
        public Integer report_status;
        public Integer click_count;

        public Builder lng(Double v) { this.lng = v; return this; }
        public Builder lat(Double v) { this.lat = v; return this; }
        public Builder accuracy(Float v) { this.accuracy = v; return this; }
        public Builder timestamp(Long v) { this.timestamp = v; return this; }
        public Builder gps_source(Integer v) { this.gps_source = v; return this; }
        public Builder biz_status(Integer v) { this.biz_status = v; return this; }
        public Builder state(Integer v) { this.state = v; return this; }
        public Builder car_level(String v) { this.car_level = v; return this; }
        public Builder order_status(Integer v) { this.order_status = v; return this; }
        public Builder track_id(String v) { this.track_id = v; return this; }
        public Builder is_billing(Boolean v) { this.is_billing = v; return this; }
        public Builder plutus_data(DriverOrderMoneyGetReqV2 v) { this.plutus_data = v; return this; }
        public Builder report_status(Integer v) { this.report_status = v; return this; }
        public Builder click_count(Integer v) { this.click_count = v; return this; }

        @Override
        public CollectSvrCoordinateReq build() {
            return new CollectSvrCoordinateReq(this);
        }
    }
}
