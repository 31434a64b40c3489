// Stand-in for the route server's protobuf messages (route server, not rebuilt): a point in 1e5 degree units.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GeoPoint extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.SINT32)
    public final Integer lat;

    @ProtoField(tag = 2, type = Message.Datatype.SINT32)
    public final Integer lng;

    private GeoPoint(Builder builder) {
        this.lat = builder.lat;
        this.lng = builder.lng;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<GeoPoint> {
        public Integer lat;
        public Integer lng;

        public Builder lat(Integer lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Integer lng) {
            this.lng = lng;
            return this;
        }

        @Override
        public GeoPoint build() {
            return new GeoPoint(this);
        }
    }
}
