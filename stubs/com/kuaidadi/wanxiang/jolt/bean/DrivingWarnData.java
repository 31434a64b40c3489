// Stand-in for the jolt-warning library's model (not served): one warning point of the road data.
package com.kuaidadi.wanxiang.jolt.bean;

public class DrivingWarnData {
    public double latitude;
    public double longitude;
    /** Radius around the point, in metres, inside which a fix is a hit. */
    public double radius;
    public int warnType;
}
