// Stand-in for the map business interface's protobuf messages (not served): the map's extra data of a track upload; of its fields only the track SDK flag is known here.
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MapTrackExtraMessageData extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer track_sdk_flag;

    private MapTrackExtraMessageData(Builder builder) {
        this.track_sdk_flag = builder.track_sdk_flag;
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<MapTrackExtraMessageData> {
        public Integer track_sdk_flag;

        public Builder() {
        }

        public Builder(MapTrackExtraMessageData message) {
            super(message);
            if (message == null) {
                return;
            }
            this.track_sdk_flag = message.track_sdk_flag;
        }

        public Builder track_sdk_flag(Integer flag) {
            this.track_sdk_flag = flag;
            return this;
        }

        @Override
        public MapTrackExtraMessageData build() {
            return new MapTrackExtraMessageData(this);
        }
    }
}
