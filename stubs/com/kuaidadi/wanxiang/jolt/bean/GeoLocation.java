// Stand-in for the jolt-warning library's model (not served): a fix as the matcher reads it.
package com.kuaidadi.wanxiang.jolt.bean;

public class GeoLocation {
    private final double latitude;
    private final double longitude;
    private final long timestamp;

    private GeoLocation(Builder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
        timestamp = builder.timestamp;
    }

    public static Builder builder() {
        return new Builder();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private long timestamp;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public GeoLocation build() {
            return new GeoLocation(this);
        }
    }
}
