// Stand-in for the map business interface's protobuf messages (not served): the map's extra data of a track point; its fields are not known here, so it carries none.
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.Message;

public final class MapTrackExtraPointData extends Message {

    private MapTrackExtraPointData(Builder builder) {
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<MapTrackExtraPointData> {
        @Override
        public MapTrackExtraPointData build() {
            return new MapTrackExtraPointData(this);
        }
    }
}
