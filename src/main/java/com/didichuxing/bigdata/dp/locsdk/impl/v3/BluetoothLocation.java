/*
 * Holds one location fix received over Bluetooth as float coordinates, a source code and
 * timestamps, and converts it for Android. toSource maps a DIDILocation provider name to one of
 * five SOURCE codes or SOURCE_UNKNOWN. isSourceValid and isSourceOther classify the stored code,
 * and toLocation builds an android.location.Location tagged with PROVIDER. Fields are public and
 * are also reachable through plain getters and setters.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.Utils;

public class BluetoothLocation {
    /**
     * Provider name given to every Location that toLocation builds, which lets consumers tell
     * these fixes apart from others.
     */
    public static final String PROVIDER = "didi_bluetooth_transfer";
    public static final byte SOURCE_0 = 0;
    public static final byte SOURCE_1 = 1;
    public static final byte SOURCE_2 = 2;
    public static final byte SOURCE_3 = 3;
    public static final byte SOURCE_4 = 4;
    /**
     * Returned by toSource when the provider matches none of the five provider constants.
     */
    public static final byte SOURCE_UNKNOWN = -1;

    public float longitude; //经度
    public float latitude; //纬度
    public float accuracy; //精度
    public float bearing; // 方向
    public float speed;   // 速度
    public float altitude;// 海拔
    /**
     * Holds a value produced by toSource: 0 to 4, or -1 for unknown.
     */
    public byte source;
    public long timestampLoc; //定位时间戳
    public long timestampMobile; //手机时间戳
    /**
     * Milliseconds, since toLocation multiplies it by 1000000 to get the nanoseconds that Location
     * expects.
     */
    public long localElapsedRealtime;
    /**
     * Passed to Location.setTime, which takes milliseconds since the Unix epoch.
     */
    public long localTime;

    // 定位信息 是否是有效
    public boolean isSourceValid() {
        // Valid means 0 through 4 inclusive. SOURCE_UNKNOWN (-1) and any other byte fail.
        return (source >= SOURCE_0 && source <= SOURCE_4);

    }

    // 其他定位的 字段收录
    public boolean isSourceOther() {
        // True for every code except 0 and 1, which includes -1. Pair it with isSourceValid when
        // only codes 2 to 4 are wanted.
        return (source != SOURCE_1 && source != SOURCE_0);
    }


    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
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

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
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

    public long getLocalElapsedRealtime() {
        return localElapsedRealtime;
    }

    public void setLocalElapsedRealtime(long localElapsedRealtime) {
        this.localElapsedRealtime = localElapsedRealtime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    @Override
    public String toString() {
        return "BluetoothLocationWrapper{" +
                "lng=" + longitude +
                ", lat=" + latitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", speed=" + speed +
                ", altitude=" + altitude +
                ", source=" + source +
                ", timestapLoc=" + timestampLoc +
                ", timestapMobile=" + timestampMobile +
                ", localElapsedRealtime=" + localElapsedRealtime +
                ", localTime=" + localTime +
                '}';
    }


    // 根据定位的 provider 得到来源类型
    public static byte toSource(DIDILocation location) {
        // Compares the provider with each constant in turn and returns the first match. The
        // location itself must not be null.
        String provider = location.getProvider();
        if (DIDILocation.PROVIDER_SOURCE_2.equals(provider)) {
            return SOURCE_2;
        } else if (DIDILocation.PROVIDER_SOURCE_0.equals(provider)) {
            return SOURCE_0;
        } else if (DIDILocation.PROVIDER_SOURCE_1.equals(provider)) {
            return SOURCE_1;
        } else if (DIDILocation.PROVIDER_SOURCE_3.equals(provider)) {
            return SOURCE_3;
        } else if (DIDILocation.PROVIDER_SOURCE_4.equals(provider)) {
            return SOURCE_4;
        } else {
            return SOURCE_UNKNOWN;
        }
    }

    public Location toLocation() {
        // Only the fields set below are carried over. source and timestampLoc/timestampMobile do
        // not appear in the result.
        Location loc = new Location(BluetoothLocation.PROVIDER);
        // Latitude, longitude and altitude are widened through Utils.floatToDouble, while
        // accuracy, bearing and speed go in as floats.
        loc.setLatitude(Utils.floatToDouble(latitude));
        loc.setLongitude(Utils.floatToDouble(longitude));
        loc.setAccuracy(accuracy);
        loc.setBearing(bearing);
        loc.setSpeed(speed);
        loc.setAltitude(Utils.floatToDouble(altitude));
        loc.setTime(localTime);
        // Converts milliseconds to nanoseconds, for example 5000 ms becomes 5,000,000,000 ns. The
        // multiplication is done in long arithmetic, so ordinary uptime values stay in range.
        loc.setElapsedRealtimeNanos(localElapsedRealtime * 1000000);
        return loc;
    }

}
