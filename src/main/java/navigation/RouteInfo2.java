/*
 * Read-only view of one navigation route covering its identity and labels, geometry, traffic,
 * timing and progress, all through getters that an implementation supplies. The one method
 * returning void is setRouteProxy, which hands in a RoutePointsSource. getFutureTraffic,
 * getSignInfo and getClickBubbles are marked @Nullable, so callers must null-check their results.
 */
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

public interface RouteInfo2 {
     String getRouteId();

     String getRouteName();

     String getRouteTag();

     String getRouteTagValue();

     boolean hasTraffic();

    List<String> getTags();

    String getNote();

     String getStartName();

     int getRouteCount();

     int getRouteType();

     List<NavigationNodeDescriptor> getWayPoints();

    List<line.LineItem> getTrafficStatus();

     boolean isTollRoad();

     int getSegmentIndex();

     String getAvoidEventId();

     byte[] getTrafficEvent();

     /**
      * Returns points as an ArrayList while getRoutePoints returns a List; the interface does not
      * require the two to hold the same points.
      */
     ArrayList<LatLng> getRoutePointsArray();

     List<LatLng> getRoutePoints();

     List<RouteIntersectionInfo> getIntersections();
     String getPathKey();

     boolean isPaused();

     int getLength();

     int getTime();

     LatLng getStartPoint();

     LatLng getNextPoint();

     LatLng getEndName();

     LatLng getEndPoint();

     String getNextAction();

     long getTotalTime();

     long getElapsedTime();

     int getPassCount();

     int getProgress();

     int getTrafficLevel(int index);

     String getDirection();

    int getRouteIndex();

    long getDistance();

     boolean isHighway();
     LineStatus getLineStatus();

     /**
      * Looks up the time span of a link by index. The behavior for an index out of range is up to the
      * implementation.
      */
     NaviEvents.Item getTimeSpan(int index);

     ArrayList<Integer> getIndices();

     NaviEvents.Item getSpanInfo();

     ArrayList<traffic.TagEvent> getTrafficLightInfos();

     @Nullable
     FutureTrafficDescriptor getFutureTraffic();

     ArrayList<traffic.TagEvent> getTrafficLights();

     @Nullable
     traffic.TrafficTagInfo getSignInfo();

     @Nullable
     List<ClickBlockBubbleParam> getClickBubbles();
     /**
      * RoutePointsSource declares getRoutePoints and getWayPoints with the same signatures as this
      * interface, so an implementation can pass those calls on to the source.
      */
     void setRouteProxy(RoutePointsSource source);

     byte[] getExtendData();

     List<RouteSectionWithName> getRouteSections();
}
