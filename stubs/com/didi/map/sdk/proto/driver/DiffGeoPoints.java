// Stand-in for the route server's protobuf messages (route server, not rebuilt): a line as a base point and deltas in 1e7 degree units.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class DiffGeoPoints extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.MESSAGE)
    public final GeoPoint base;

    @ProtoField(tag = 2, type = Message.Datatype.SINT32, label = Message.Label.REPEATED)
    public final List<Integer> dlats;

    @ProtoField(tag = 3, type = Message.Datatype.SINT32, label = Message.Label.REPEATED)
    public final List<Integer> dlngs;

    private DiffGeoPoints(Builder builder) {
        this.base = builder.base;
        this.dlats = immutableCopyOf(builder.dlats);
        this.dlngs = immutableCopyOf(builder.dlngs);
        setBuilder(builder);
    }

    /** Wire builder. */
    public static final class Builder extends Message.Builder<DiffGeoPoints> {
        public GeoPoint base;
        public List<Integer> dlats;
        public List<Integer> dlngs;

        public Builder base(GeoPoint base) {
            this.base = base;
            return this;
        }

        public Builder dlats(List<Integer> dlats) {
            this.dlats = checkForNulls(dlats);
            return this;
        }

        public Builder dlngs(List<Integer> dlngs) {
            this.dlngs = checkForNulls(dlngs);
            return this;
        }

        @Override
        public DiffGeoPoints build() {
            return new DiffGeoPoints(this);
        }
    }
}
