/*
 * Holds one guidance event on a route. fillFrom copies the intersection part of a native guidance
 * record and the vehicle's distance to the target into it. clone makes a shallow copy through
 * Object.clone.
 */
package z2;

import com.didi.hawiinav.swig.RGDIInfo_t;
import com.didi.hawiinav.swig.RGDIIntersection_t;

public class RouteGuidanceEventPoint implements  Cloneable {
    public int actionLength;
    public int arrowIndex;
    public int connectLength;
    public int distance;
    public int flag;
    public int intersection;
    public int intersectionIndex;
    public int priority;
    public String currentRoadName;
    public String roadName;
    public String outRoadName;
    public String outRoadDisplayName;
    public int sequence;
    public int totalDistanceLeft;
    public int type;
    public int userTag;

    @Override
    public RouteGuidanceEventPoint clone() throws CloneNotSupportedException {
        // The fields are primitives and Strings, so the copy shares no mutable state with the
        // original.
        return (RouteGuidanceEventPoint) super.clone();
    }



    /**
     * Overwrites only the fields it sets. flag, priority, sequence, totalDistanceLeft and userTag
     * keep their earlier values when an instance is reused.
     */
    public void fillFrom(RGDIInfo_t info_t) {
        RGDIIntersection_t infoDIIntersection = info_t.getInfoDIIntersection();
        // Marks the event as type 1 on every fill.
        type = 1;
        this.intersection = (int) infoDIIntersection.getIntersection();
        arrowIndex = infoDIIntersection.getTargetPos().getCoorIdx();

        // Both road names go through NavModels.truncate with a limit of 64 before being stored.
        String shortRoadName = NavModels.truncate(infoDIIntersection.getRoadName(),64);
        String shortOutRoadName = NavModels.truncate(infoDIIntersection.getOutRoadName(),64);
        roadName =  shortRoadName;
        currentRoadName = shortRoadName;



        // Holds the same value as intersection, because both come from getIntersection.
        intersectionIndex = (int) infoDIIntersection.getIntersection();
        distance = info_t.getDistanceOfVehicleToTarget();
        outRoadName =  shortOutRoadName;
        outRoadDisplayName =  shortOutRoadName;
        actionLength = (int) infoDIIntersection.getActionLength();
        connectLength = (int) infoDIIntersection.getConnectLength();
    }

    @Override
    public String toString() {
        return "RouteGuidanceEventPoint:userTag:" + this.userTag + " arrowPicUrl:" + this.arrowIndex + " intersection:" + this.intersection + " distance:" + this.distance + " type:" + this.type + " totalDistanceLeft:" + this.totalDistanceLeft;
    }
}
