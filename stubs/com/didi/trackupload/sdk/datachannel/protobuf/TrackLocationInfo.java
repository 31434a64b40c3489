// Stand-in for the track-upload SDK's protobuf messages (not served): one track point as uploaded, with the map's extra data.
package com.didi.trackupload.sdk.datachannel.protobuf;

import com.didi.mapbizinterface.protobuf.MapTrackExtraMessageData;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TrackLocationInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double lng;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double lat;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final CoordinateType coordType;

    @ProtoField(tag = 4, type = Message.Datatype.ENUM)
    public final LocationType locType;

    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double accuracy;

    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double direction;

    @ProtoField(tag = 7, type = Message.Datatype.DOUBLE)
    public final Double speed;

    @ProtoField(tag = 8, type = Message.Datatype.FLOAT)
    public final Float altitude;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer timestamp_loc;

    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long timestamp64_loc;

    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer timestamp_mobile;

    @ProtoField(tag = 12, type = Message.Datatype.MESSAGE)
    public final MapTrackExtraMessageData map_extra_message_data;

    @ProtoField(tag = 13, type = Message.Datatype.MESSAGE)
    public final MapTrackExtraPointData map_extra_point_data;

    /**
     * Wire-generated messages declare their own equals and hashCode, which compare field by field,
     * but this class declares neither.
     */
    private TrackLocationInfo(Builder builder) {
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.coordType = builder.coordType;
        this.locType = builder.locType;
        this.accuracy = builder.accuracy;
        this.direction = builder.direction;
        this.speed = builder.speed;
        this.altitude = builder.altitude;
        this.timestamp_loc = builder.timestamp_loc;
        this.timestamp64_loc = builder.timestamp64_loc;
        this.timestamp_mobile = builder.timestamp_mobile;
        this.map_extra_message_data = builder.map_extra_message_data;
        this.map_extra_point_data = builder.map_extra_point_data;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<TrackLocationInfo> {
        public Double lng;
        public Double lat;
        public CoordinateType coordType;
        public LocationType locType;
        public Double accuracy;
        public Double direction;
        public Double speed;
        public Float altitude;
        public Integer timestamp_loc;
        public Long timestamp64_loc;
        public Integer timestamp_mobile;
        public MapTrackExtraMessageData map_extra_message_data;
        public MapTrackExtraPointData map_extra_point_data;

        public Builder() {
        }

        public Builder(TrackLocationInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.lng = message.lng;
            this.lat = message.lat;
            this.coordType = message.coordType;
            this.locType = message.locType;
            this.accuracy = message.accuracy;
            this.direction = message.direction;
            this.speed = message.speed;
            this.altitude = message.altitude;
            this.timestamp_loc = message.timestamp_loc;
            this.timestamp64_loc = message.timestamp64_loc;
            this.timestamp_mobile = message.timestamp_mobile;
            this.map_extra_message_data = message.map_extra_message_data;
            this.map_extra_point_data = message.map_extra_point_data;
        }

        public Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder coordType(CoordinateType coordType) {
            this.coordType = coordType;
            return this;
        }

        public Builder locType(LocationType locType) {
            this.locType = locType;
            return this;
        }

        public Builder accuracy(Double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(Double direction) {
            this.direction = direction;
            return this;
        }

        public Builder speed(Double speed) {
            this.speed = speed;
            return this;
        }

        public Builder altitude(Float altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder timestamp_loc(Integer timestampLoc) {
            this.timestamp_loc = timestampLoc;
            return this;
        }

        public Builder timestamp64_loc(Long timestamp64Loc) {
            this.timestamp64_loc = timestamp64Loc;
            return this;
        }

        public Builder timestamp_mobile(Integer timestampMobile) {
            this.timestamp_mobile = timestampMobile;
            return this;
        }

        public Builder map_extra_message_data(MapTrackExtraMessageData data) {
            this.map_extra_message_data = data;
            return this;
        }

        public Builder map_extra_point_data(MapTrackExtraPointData data) {
            this.map_extra_point_data = data;
            return this;
        }

        @Override
        public TrackLocationInfo build() {
            return new TrackLocationInfo(this);
        }
    }
}
