// Stand-in for the push protocol's generated messages (not served): one stored track point with its sensor values.
package com.didi.sdk.foundation.protobuf;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double x;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double y;
    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final GPSSource type;
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double accuracy;
    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double direction;
    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double speed;
    @ProtoField(tag = 7, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedX;
    @ProtoField(tag = 8, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedY;
    @ProtoField(tag = 9, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedZ;
    @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
    public final Float includedAngleYaw;
    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float includedAngleRoll;
    @ProtoField(tag = 12, type = Message.Datatype.FLOAT)
    public final Float includedAnglePitch;
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer timestamp;
    @ProtoField(tag = 14, type = Message.Datatype.ENUM)
    public final LocationType locType;
    @ProtoField(tag = 15)
    public final MapTrackExtraPointData mapExtraPointData;

    private LocationInfo(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.type = builder.type;
        this.accuracy = builder.accuracy;
        this.direction = builder.direction;
        this.speed = builder.speed;
        this.acceleratedSpeedX = builder.acceleratedSpeedX;
        this.acceleratedSpeedY = builder.acceleratedSpeedY;
        this.acceleratedSpeedZ = builder.acceleratedSpeedZ;
        this.includedAngleYaw = builder.includedAngleYaw;
        this.includedAngleRoll = builder.includedAngleRoll;
        this.includedAnglePitch = builder.includedAnglePitch;
        this.timestamp = builder.timestamp;
        this.locType = builder.locType;
        this.mapExtraPointData = builder.mapExtraPointData;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<LocationInfo> {
        public Double x;
        public Double y;
        public GPSSource type;
        public Double accuracy;
        public Double direction;
        public Double speed;
        public Float acceleratedSpeedX;
        public Float acceleratedSpeedY;
        public Float acceleratedSpeedZ;
        public Float includedAngleYaw;
        public Float includedAngleRoll;
        public Float includedAnglePitch;
        public Integer timestamp;
        public LocationType locType;
        public MapTrackExtraPointData mapExtraPointData;

        public Builder x(Double x) { this.x = x; return this; }
        public Builder y(Double y) { this.y = y; return this; }
        public Builder type(GPSSource type) { this.type = type; return this; }
        public Builder accuracy(Double accuracy) { this.accuracy = accuracy; return this; }
        public Builder direction(Double direction) { this.direction = direction; return this; }
        public Builder speed(Double speed) { this.speed = speed; return this; }
        public Builder acceleratedSpeedX(Float v) { this.acceleratedSpeedX = v; return this; }
        public Builder acceleratedSpeedY(Float v) { this.acceleratedSpeedY = v; return this; }
        public Builder acceleratedSpeedZ(Float v) { this.acceleratedSpeedZ = v; return this; }
        public Builder includedAngleYaw(Float v) { this.includedAngleYaw = v; return this; }
        public Builder includedAngleRoll(Float v) { this.includedAngleRoll = v; return this; }
        public Builder includedAnglePitch(Float v) { this.includedAnglePitch = v; return this; }
        public Builder timestamp(Integer timestamp) { this.timestamp = timestamp; return this; }
        public Builder locType(LocationType locType) { this.locType = locType; return this; }
        public Builder mapExtraPointData(MapTrackExtraPointData v) { this.mapExtraPointData = v; return this; }

        @Override
        public LocationInfo build() {
            return new LocationInfo(this);
        }
    }
}
