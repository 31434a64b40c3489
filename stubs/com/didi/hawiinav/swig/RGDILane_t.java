// Stand-in for the navigation engine's lane record (navigation engine, not rebuilt): holds what the engine filled in.
package com.didi.hawiinav.swig;

import java.math.BigInteger;

public class RGDILane_t {
    public RGMapRoutePoint_t targetPos = new RGMapRoutePoint_t();
    public String flag;
    public String arrow;
    public String property;
    public int emptyCount;
    public BigInteger linkId = BigInteger.ZERO;
    public String recflag;
    public int eventId;
    public RGDIFlashStateEnum recommendState = RGDIFlashStateEnum.RGDIFlashState_None;

    public RGMapRoutePoint_t getTargetPos() {
        return targetPos;
    }

    public String getFlag() {
        return flag;
    }

    public String getArrow() {
        return arrow;
    }

    public String getProperty() {
        return property;
    }

    public int getEmptyCount() {
        return emptyCount;
    }

    public BigInteger getLinkId() {
        return linkId;
    }

    public String getRecflag() {
        return recflag;
    }

    public int getEventId() {
        return eventId;
    }

    public RGDIFlashStateEnum getRecommendState() {
        return recommendState;
    }
}
