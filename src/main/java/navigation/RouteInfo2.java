package navigation;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a single route, plus one setter for where the route points come from.
 */
public interface RouteInfo2 {
     String getRouteId();

     String getRouteName();

     String getRouteTag();

     String getRouteLabel();

     boolean isMainRoad();

    List<String> getTags();

    String getRouteNote();

     String getStartName();

     int getRouteCount();

     int getRouteType();

     List<NavigationNodeDescriptor> getWayPoints();

    List<trafficmodel.TrafficStatusItem> getTrafficStatus();

     boolean isTollRoad();

     int getRouteColor();

     String getAvoidEventId();

     byte[] getTrafficEvent();

     /**
      * Returns a concrete ArrayList. getRoutePoints returns a List, so callers depend on two
      * different types.
      */
     ArrayList<LatLng> getRoutePointsArray();

     List<LatLng> getRoutePoints();

     List<RouteIntersectionInfo> getIntersections();
     String getSignText();

     boolean isRecommended();

     int getLength();

     int getTime();

     LatLng getStartPoint();

     LatLng getNextPoint();

     LatLng getViaPoint();

     LatLng getEndPoint();

     String getNextAction();

     long getTotalTime();

     long getElapsedTime();

     int getPassCount();

     int getFlag();

     /**
      * The valid range of index is not shown here. Callers should keep it within the route's own
      * data.
      */
     int getTrafficLevel(int index);

     String getDirection();

    int getRouteIndex();

    long getDistance();

     boolean isHighway();
     LineStatus getLineStatus();

     /**
      * Looks up a segment by index. The behavior for an index out of range is up to the
      * implementation.
      */
     RouteSegments.Segment getSegment(int index);

     ArrayList<Integer> getRouteNodes();

     RouteSegments.Segment getSpanInfo();

     ArrayList<routemodel.TrafficItem> getTrafficCauses();

     /**
      * May return null when there is no future-traffic data, so callers must check.
      */
     @Nullable
     FutureTrafficDescriptor getFutureTraffic();

     ArrayList<routemodel.TrafficItem> getTrafficLights();

     /**
      * May return null, so callers must check before use.
      */
     @Nullable
     routemodel.SignInfo getSignInfo();

     /**
      * May return null instead of an empty list, so callers must check.
      */
     @Nullable
     List<ClickBlockBubbleParam> getClickBubbles();
     /**
      * Sets the source used to supply route points and way points.
      */
     void setRoutePointsSource(RoutePointsSource source);

     byte[] getExtendData();

     List<RouteSectionWithName> getRouteSections();
}
