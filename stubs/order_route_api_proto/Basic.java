// Stand-in for the route server's generated protobuf messages (backend schema, not served): basic point and traffic records.
package order_route_api_proto;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Basic {

    private Basic() {
    }

    /** A point with its name and pick flags. */
    public static final class DoublePoint {
        private double lat;
        private double lng;
        private String name = "";
        private String uid = "";
        private String chooseFlag = "";

        public static Builder newBuilder() {
            return new Builder();
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        void writeTo(DataOutputStream out) throws IOException {
            out.writeDouble(lat);
            out.writeDouble(lng);
            out.writeUTF(name);
            out.writeUTF(uid);
            out.writeUTF(chooseFlag);
        }

        static DoublePoint readFrom(DataInputStream in) throws IOException {
            DoublePoint p = new DoublePoint();
            p.lat = in.readDouble();
            p.lng = in.readDouble();
            p.name = in.readUTF();
            p.uid = in.readUTF();
            p.chooseFlag = in.readUTF();
            return p;
        }

        public static final class Builder {
            private final DoublePoint point = new DoublePoint();

            public Builder setLat(double lat) {
                point.lat = lat;
                return this;
            }

            public Builder setLng(double lng) {
                point.lng = lng;
                return this;
            }

            /**
             * A null name is stored here, where a protobuf builder throws NullPointerException;
             * writeTo then fails on it in writeUTF.
             */
            public Builder setName(String name) {
                point.name = name;
                return this;
            }

            public Builder setUID(String uid) {
                point.uid = uid;
                return this;
            }

            public Builder setChooseFlag(String chooseFlag) {
                point.chooseFlag = chooseFlag;
                return this;
            }

            /**
             * Returns the builder's own point, so a later setter call on this builder changes a
             * point already built. A protobuf builder's build returns a separate message.
             */
            public DoublePoint build() {
                return point;
            }
        }
    }

    /** Traffic status over a stretch of route point indices. */
    public static final class TrafficItem {
        private int status;
        private DoublePoint startPoint;
        private DoublePoint endPoint;
        private int startIndex;
        private int endIndex;

        public int getStatus() {
            return status;
        }

        public DoublePoint getStartPoint() {
            return startPoint;
        }

        public DoublePoint getEndPoint() {
            return endPoint;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        static TrafficItem readFrom(DataInputStream in) throws IOException {
            TrafficItem item = new TrafficItem();
            item.status = in.readInt();
            item.startPoint = DoublePoint.readFrom(in);
            item.endPoint = DoublePoint.readFrom(in);
            item.startIndex = in.readInt();
            item.endIndex = in.readInt();
            return item;
        }
    }
}
