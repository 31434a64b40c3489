// Stand-in for the route server's protobuf messages (route server, not rebuilt): the answer to a driver's order route request.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DriverOrderRouteRes extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.MESSAGE, label = Message.Label.REPEATED, messageType = DiffGeoPoints.class)
    public final List<DiffGeoPoints> routeGeos;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer curDstRouteGeoIndex;

    private DriverOrderRouteRes(Builder builder) {
        this.routeGeos = immutableCopyOf(builder.routeGeos);
        this.curDstRouteGeoIndex = builder.curDstRouteGeoIndex;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<DriverOrderRouteRes> {
        public List<DiffGeoPoints> routeGeos;
        public Integer curDstRouteGeoIndex;

        public Builder routeGeos(List<DiffGeoPoints> routeGeos) {
            this.routeGeos = checkForNulls(routeGeos);
            return this;
        }

        public Builder curDstRouteGeoIndex(Integer curDstRouteGeoIndex) {
            this.curDstRouteGeoIndex = curDstRouteGeoIndex;
            return this;
        }

        @Override
        public DriverOrderRouteRes build() {
            return new DriverOrderRouteRes(this);
        }
    }
}
