// Stand-in for the jolt-warning library's model (not served): what the matcher keeps between fixes of one checker.
package com.kuaidadi.wanxiang.jolt.bean;

public class BicycleMonitorContext {
    private GeoLocation lastAlertGeo;
    private int lastWarnType;
    private DrivingWarnData lastHit;

    public GeoLocation getLastAlertGeo() {
        return lastAlertGeo;
    }

    public int getLastWarnType() {
        return lastWarnType;
    }

    public DrivingWarnData getLastHit() {
        return lastHit;
    }

    public void setLastHit(DrivingWarnData hit, GeoLocation geo) {
        lastHit = hit;
        if (hit != null) {
            lastAlertGeo = geo;
            lastWarnType = hit.warnType;
        }
    }
}
