/*
 * Works out which traffic events on the current route still lie ahead and hands that list to
 * navigationWrapper.onTrafficEventListChanged. It has two entry points. updateTrafficEvents reads
 * the route and its progress from the wrapper itself. notifyTrafficEventListChanged takes the
 * route id, index and offset from its caller. Both return early unless isAvailable passes. Both
 * send null, not an empty list, when the map has no event points. Only updateTrafficEvents also
 * checks progress, and only it drops the nearest event when the map already shows a hint icon for
 * it.
 */
package navmanager;

import navigation.RouteInfo2;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import routeprogress.RouteProgress;
import trafficevent.TrafficEventPoint;

import java.util.List;

/**
 * 根据当前路线进度筛选路线上的堵点事件，并通知导航更新
 */
public class AvoidTrafficManager {
    public static final String TAG = "AvoidTrafficManager";
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public AvoidTrafficManager(@NonNull NavigationWrapper_V2 navigationWrapper) {
        this.navigationWrapper = navigationWrapper;
    }

    public void updateTrafficEvents() {
        if (!isAvailable()) {
            return;
        }
        RouteInfo2 currentRoute = navigationWrapper.getCurrentRoute();
        if (currentRoute == null) {
            return;
        }
        // The route id string must hold a number, because parseLong throws NumberFormatException
        // on null or on text that is not a number, and nothing here catches it.
        long currentRouteId = Long.parseLong(currentRoute.getRouteId());
        DidiMap map = navigationWrapper.getSynoNix();
        RouteProgress progress = navigationWrapper.getNaviManager().getRouteProgress(currentRouteId);
        List<TrafficEventPoint> filterTrafficEventPoints = null;
        // The map returned by getSynoNix must be a DidiMapExt, or this cast throws
        // ClassCastException. isAvailable has only checked that it is non-null.
        DidiMapExt ext = (DidiMapExt) map;
        List<TrafficEventRoutePoint> trafficEventRoutes = ext.getTrafficEventRoutePointInfo();
        // Missing progress, or a negative progress index, takes the same null path as having no
        // event points.
        if (trafficEventRoutes != null && trafficEventRoutes.size() > 0 && progress != null && progress.index >= 0) {
            HWLog.log("appendTrafficIconList", "index = " + progress.index + ", shapeOffset = " + progress.shapeOffset);
            filterTrafficEventPoints = TrafficEventRoutePoint.filterTrafficEventPoints(trafficEventRoutes, currentRouteId, progress.index, progress.shapeOffset);
            if (filterTrafficEventPoints.size() > 0) {
                // 找出最靠前的事件点：先比较index，相同时再比较offset
                TrafficEventPoint nearest = null;
                // Only a strictly smaller index or offset replaces the current pick, so on a full
                // tie the earlier point in the list is kept. For example, of (5, 2.0), (5, 1.0)
                // and (6, 0.0), the point (5, 1.0) is chosen.
                for (TrafficEventPoint point : filterTrafficEventPoints) {
                    if (nearest == null || point.getIndex() < nearest.getIndex()
                            || (point.getIndex() == nearest.getIndex() && point.getOffset() < nearest.getOffset())) {
                        nearest = point;
                    }
                }
                // 最靠前的事件点已由提示图标展示时，从列表中移除
                if (null != nearest && ext.hasHintIcon(nearest.getEventId())) {
                    HWLog.log("appendTrafficIconList", "remove event by hint icon");
                    // remove(Object) drops the first element equal to nearest, so the list
                    // returned by filterTrafficEventPoints must be mutable.
                    filterTrafficEventPoints.remove(nearest);
                }
            }
            HWLog.log("appendTrafficIconList", "size = " + filterTrafficEventPoints.size());
            // If the only event was removed above, the listener receives an empty list here rather
            // than null.
            navigationWrapper.onTrafficEventListChanged(filterTrafficEventPoints);
        } else {
            HWLog.log("appendTrafficIconList", "null");
            navigationWrapper.onTrafficEventListChanged(null);
        }
    }

    /**
     * Returns false when the isAvoidLightOpen switch is off or the map is null, but it logs only
     * in the null-map case.
     */
    public final boolean isAvailable() {
        if (!ApolloHawaii.isAvoidLightOpen) {
            return false;
        } else if (navigationWrapper.getSynoNix() == null) {
            HWLog.log(TAG, "check: synoNix == null");
            return false;
        }
        return true;
    }

    /**
     * Uses the caller's index and offset as given, without the negative-index check or the
     * hint-icon removal that updateTrafficEvents applies.
     */
    public void notifyTrafficEventListChanged(long currentRouteId, int index, double shapeOffset) {
        if (!isAvailable()) {
            return;
        }
        HWLog.log("notifyTrafficEventListChanged", "currentRouteId = " + currentRouteId + ", index = " + index + ", offset = " + shapeOffset);
        List<TrafficEventRoutePoint> trafficEventRoutes = ((DidiMapExt) navigationWrapper.getSynoNix()).getTrafficEventRoutePointInfo();
        if (trafficEventRoutes != null && trafficEventRoutes.size() > 0) {
            List<TrafficEventPoint> filterTrafficEventPoints = TrafficEventRoutePoint.filterTrafficEventPoints(trafficEventRoutes, currentRouteId, index, shapeOffset);
            HWLog.log("notifyTrafficEventListChanged", "size = " + filterTrafficEventPoints.size());
            navigationWrapper.onTrafficEventListChanged(filterTrafficEventPoints);
        } else {
            HWLog.log("notifyTrafficEventListChanged", "null");
            navigationWrapper.onTrafficEventListChanged(null);
        }
    }

}
