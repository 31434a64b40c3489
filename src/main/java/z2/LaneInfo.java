/*
 * Turns a native lane record into a plain LaneInfo. fromLane reads the lane's target position and
 * its other attributes field by field. Several fields are not taken from the record but set to
 * fixed values.
 */
package z2;

import com.didi.hawiinav.swig.RGDIFlashStateEnum;
import com.didi.hawiinav.swig.RGDILane_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.map.outer.model.LatLng;

public class LaneInfo {



    public static LaneInfo fromLane(RGDILane_t rgdiLane_t){
        RGMapRoutePoint_t targetPos = rgdiLane_t.getTargetPos();
        // Calls getTargetPos a second time rather than reusing targetPos.
        RGGeoPoint_t rgGeoPoint_t = rgdiLane_t.getTargetPos().getGeoPoint();
        LaneInfo model = new LaneInfo();
        model.startIndex = targetPos.getCoorIdx();
        model.extraIndex = 0;
        // The longitude comes first and the latitude second; the result replaces the default
        // location of (0,0).
        model.location = com.didi.hawiinav.common.utils.sevenlmrzxps_2.sevenghhjmhuqj(rgGeoPoint_t.getLng(), rgGeoPoint_t.getLat());
        model.flag = rgdiLane_t.getFlag();
        // newFlag gets the same value as flag, so the two start out equal.
        model.newFlag = rgdiLane_t.getFlag();
        model.arrow = rgdiLane_t.getArrow();
        model.property = rgdiLane_t.getProperty();
        // laneIndex, like extraIndex, is always 0 after fromLane.
        model.laneIndex = 0;
        model.emptyCount = rgdiLane_t.getEmptyCount();
        model.linkId = rgdiLane_t.getLinkId().longValue();
        model.recFlag = rgdiLane_t.getRecflag();
        model.eventId = rgdiLane_t.getEventId();
        model.recommendState = rgdiLane_t.getRecommendState();
        return model;
    }
    /**
     * Remains (0,0) only for objects that are built directly rather than through fromLane.
     */
    public LatLng location = new LatLng(0.0d, 0.0d);
    public String flag;
    public String newFlag;
    public String arrow;
    public String property;
    public int startIndex;
    public int extraIndex;
    public int laneIndex;
    public int emptyCount;
    public long linkId;
    public String recFlag;
    public int eventId;
    public RGDIFlashStateEnum recommendState;

    /**
     * Joins the four string fields with "||"; arrow appears under the key "lane".
     */
    public String flagSummary() {
        return "flag=" + this.flag + "||newFlag=" + this.newFlag + "||lane=" + this.arrow + "||property=" + this.property;
    }

    @Override
    public String toString() {
        return "startIndex:" + this.startIndex + ", flag:" + this.flag + ", arrow:" + this.arrow;
    }
}
