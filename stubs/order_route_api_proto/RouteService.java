// Stand-in for the route server's generated protobuf messages (backend schema, not served): route request and answer, in a plain binary form.
package order_route_api_proto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RouteService {

    private RouteService() {
    }

    /** A route request for one order. */
    public static final class RouteReq {
        private Basic.DoublePoint startPoint;
        private Basic.DoublePoint destPoint;
        private String orderId = "";
        private long driverId;
        private int bizType;
        private int orderStage;
        private String callerId = "";
        private String token = "";
        private long timestamp;
        private String mapType = "";
        private long passengerId;
        private boolean needTraffic;
        private String psgPhone = "";
        private long expectedRouteId;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Writes a fixed DataOutputStream layout in field order rather than the protobuf wire
         * format, so only matching DataInputStream code can read the bytes back. An unset start or
         * destination point throws NullPointerException here, where protobuf would simply leave
         * that field out.
         */
        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                startPoint.writeTo(out);
                destPoint.writeTo(out);
                out.writeUTF(orderId);
                out.writeLong(driverId);
                out.writeInt(bizType);
                out.writeInt(orderStage);
                out.writeUTF(callerId);
                out.writeUTF(token);
                out.writeLong(timestamp);
                out.writeUTF(mapType);
                out.writeLong(passengerId);
                out.writeBoolean(needTraffic);
                out.writeUTF(psgPhone);
                out.writeLong(expectedRouteId);
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Builder {
            private final RouteReq req = new RouteReq();

            public Builder setStartPoint(Basic.DoublePoint point) {
                req.startPoint = point;
                return this;
            }

            public Builder setDestPoint(Basic.DoublePoint point) {
                req.destPoint = point;
                return this;
            }

            public Builder setOrderId(String orderId) {
                req.orderId = orderId;
                return this;
            }

            public Builder setDriverId(long driverId) {
                req.driverId = driverId;
                return this;
            }

            public Builder setBizType(int bizType) {
                req.bizType = bizType;
                return this;
            }

            public Builder setOrderStage(int orderStage) {
                req.orderStage = orderStage;
                return this;
            }

            public Builder setCallerId(String callerId) {
                req.callerId = callerId;
                return this;
            }

            public Builder setToken(String token) {
                req.token = token;
                return this;
            }

            public Builder setTimestamp(long timestamp) {
                req.timestamp = timestamp;
                return this;
            }

            public Builder setMapType(String mapType) {
                req.mapType = mapType;
                return this;
            }

            public Builder setPassengerId(long passengerId) {
                req.passengerId = passengerId;
                return this;
            }

            public Builder setNeedTraffic(boolean needTraffic) {
                req.needTraffic = needTraffic;
                return this;
            }

            public Builder setPsgPhone(String psgPhone) {
                req.psgPhone = psgPhone;
                return this;
            }

            public Builder setExpectedRouteId(long expectedRouteId) {
                req.expectedRouteId = expectedRouteId;
                return this;
            }

            public RouteReq build() {
                return req;
            }
        }
    }

    /** The server's route: result code, eta, distance, id, path and traffic stretches. */
    public static final class RouteRes {
        private int ret;
        private int eta;
        private int distance;
        private long routeId;
        private final List<Basic.DoublePoint> geo = new ArrayList<>();
        private final List<Basic.TrafficItem> traffic = new ArrayList<>();

        /**
         * Reads the same fixed layout, with each list preceded by its int count. Data that is too
         * short throws EOFException, not protobuf's InvalidProtocolBufferException.
         */
        public static RouteRes parseFrom(byte[] data) throws IOException {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            RouteRes res = new RouteRes();
            res.ret = in.readInt();
            res.eta = in.readInt();
            res.distance = in.readInt();
            res.routeId = in.readLong();
            for (int i = in.readInt(); i > 0; i--) {
                res.geo.add(Basic.DoublePoint.readFrom(in));
            }
            for (int i = in.readInt(); i > 0; i--) {
                res.traffic.add(Basic.TrafficItem.readFrom(in));
            }
            return res;
        }

        public int getRet() {
            return ret;
        }

        public int getEta() {
            return eta;
        }

        public int getDistance() {
            return distance;
        }

        public long getRouteId() {
            return routeId;
        }

        /**
         * Returns the live list, so callers can change it; a protobuf message's list getter
         * returns an unmodifiable list.
         */
        public List<Basic.DoublePoint> getGeoList() {
            return geo;
        }

        public int getGeoCount() {
            return geo.size();
        }

        public Basic.DoublePoint getGeo(int index) {
            return geo.get(index);
        }

        public List<Basic.TrafficItem> getTrafficList() {
            return traffic;
        }

        public int getTrafficCount() {
            return traffic.size();
        }

        public Basic.TrafficItem getTraffic(int index) {
            return traffic.get(index);
        }
    }
}
