/*
 * Value object for one location result, filled through its nested Builder. Callers chain setters
 * on a Builder, then build() passes the builder to the constructor, which copies all thirteen
 * fields. Fields left unset keep Java defaults: 0, false or null. The fields are public and
 * non-final, so a built object can still be changed directly and the getters are not the only
 * access path.
 */
package model;

import com.didi.map.outer.model.LatLng;

public class LocationInfo {
    //定位结果
    public int code;
    //定位类型
    public int type;
    /**
     * Held as an int here, unlike the provider string that LocationHelper.toLocationType takes.
     */
    public int provider;
    public int status;
    public boolean gpsEnabled;
    public boolean wifiEnabled;
    public boolean cellEnabled;
    public boolean mock;
    public int accuracy;
    public LatLng position;
    public int radius;
    public int interval;
    public String address;


    /**
     * Copies each builder field. position is shared by reference, not copied, so the builder and
     * every object it built point at the same LatLng.
     */
    public LocationInfo(Builder builder) {
        code = builder.code;
        type = builder.type;
        provider = builder.provider;
        status = builder.status;
        gpsEnabled = builder.gpsEnabled;
        wifiEnabled = builder.wifiEnabled;
        cellEnabled = builder.cellEnabled;
        position = builder.position;
        address = builder.address;
        mock = builder.mock;
        accuracy = builder.accuracy;
        radius = builder.radius;
        interval = builder.interval;
    }

    /**
     * Getters return fields exactly as stored; no defaults are substituted for unset values such
     * as a null address or position.
     */
    public int getRadius() {
        return radius;
    }

    public int getProvider() {
        return provider;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isCellEnabled() {
        return cellEnabled;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public int getStatus() {
        return status;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isMock() {
        return mock;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public int getCode() {
        return code;
    }

    /**
     * Each setter stores its argument and returns this so calls chain. The builder can be reused:
     * each build() makes a new LocationInfo from the builder's current values, so objects built
     * earlier keep their own copies of the primitive fields.
     */
    public static class Builder {
        public int code;
        public int type;
        public int provider;
        public boolean gpsEnabled;
        public boolean wifiEnabled;
        public boolean cellEnabled;
        public int status;
        public LatLng position;
        public boolean mock;
        public int accuracy;
        public int radius;
        public int interval;
        public String address;

        public Builder setWifiEnabled(boolean wifiEnabled) {
            this.wifiEnabled = wifiEnabled;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * Performs no validation; a Builder with no setter called yields code 0, type 0, every
         * flag false and null position and address.
         */
        public LocationInfo build() {
            return new LocationInfo(this);
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMock(boolean mock) {
            this.mock = mock;
            return this;
        }

        public Builder setGpsEnabled(boolean gpsEnabled) {
            this.gpsEnabled = gpsEnabled;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setCellEnabled(boolean cellEnabled) {
            this.cellEnabled = cellEnabled;
            return this;
        }

        public Builder setAccuracy(int accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setProvider(int provider) {
            this.provider = provider;
            return this;
        }
    }
}
