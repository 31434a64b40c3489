// Stand-in for the security track SDK (not served): a location fix with its time, speed (m/s), bearing and accuracy.
package com.didichuxing.tracklib.model;

import com.didichuxing.tracklib.ILocation;

public class Location implements ILocation {
    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    private float accuracy;
    private long timeStamp;
    private String provider;

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    /** The speed in metres per second. */
    public float getMSSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
