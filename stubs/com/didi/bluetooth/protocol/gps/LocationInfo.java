// Stand-in for the Bluetooth protocol's GPS location record (not served): a plain record.
package com.didi.bluetooth.protocol.gps;

public class LocationInfo {
    private int type;
    private float lng;
    private float lat;
    private float accuracy;
    private byte source;
    private float bearing;
    private float speed;
    private float altitude;
    private long timestampLoc;
    private long timestampMobile;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public long getTimestampLoc() {
        return timestampLoc;
    }

    public void setTimestampLoc(long timestampLoc) {
        this.timestampLoc = timestampLoc;
    }

    public long getTimestampMobile() {
        return timestampMobile;
    }

    public void setTimestampMobile(long timestampMobile) {
        this.timestampMobile = timestampMobile;
    }
}
