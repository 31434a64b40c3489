/*
 * Wraps a RouteInfo and forwards each of its methods, so callers can hold one object even when no
 * route is set. Each forwarding method checks routeInfo for null first and then returns a
 * fallback: null for strings, points, lists and the array, false for the two boolean checks, and 0
 * for distance and times. Otherwise results come straight from RouteInfo; the delegate adds no
 * copying.
 */
package app.navi.route;

import com.didi.common.map.model.LatLng;

import java.util.List;

public class RouteDelegate {
	
	/**
	 * Public and reassignable; every method reads it on each call, so a replacement takes effect
	 * on the next query.
	 */
	public RouteInfo routeInfo;
	public RouteDelegate(RouteInfo routeInfo){
		this.routeInfo = routeInfo;
		
	}
	
	
	public List<Integer> getLegIndexes() {
		if(routeInfo == null) return null;
		return routeInfo.getLegIndexes();
	}

	public List<WayPoint> getWayPoints() {
		if(routeInfo == null) return null;
		return routeInfo.getWayPoints();
	}

	public String getRouteId() {
		if(routeInfo == null) return null;
		return routeInfo.getRouteId();
	}

	public List<String> getRoadNames() {
		if(routeInfo == null) return null;
		return routeInfo.getRoadNames();
	}

	public RouteInfo getRouteInfo() {
		return routeInfo;
	}
	

	public LatLng getOrigin() {
		if(routeInfo == null) return null;
		return routeInfo.getOrigin();
	}

	public boolean isTollRoute() {
		if(routeInfo == null) return false;
		return routeInfo.isTollRoute();
	}

	public List<LatLng> getRoutePoints() {
		if(routeInfo == null) return null;
		return routeInfo.getRoutePoints();
	}

	public boolean isFinished() {
		if(routeInfo == null) return false;
		return routeInfo.isFinished();
	}

	public LatLng getDestination() {
		if(routeInfo == null) return null;
		return routeInfo.getDestination();
	}

	/**
	 * Returns 0 when no route is set, which callers cannot tell apart from a real zero distance.
	 */
	public int getDistance() {
		if(routeInfo == null) return 0;
		return routeInfo.getDistance();
	}

	public List<LatLng> getSmoothedPoints() {
		if(routeInfo == null) return null;
		return routeInfo.getSmoothedPoints();
	}

	public String getDescription() {
		if(routeInfo == null) return null;
		return routeInfo.getDescription();
	}

	public String getRouteName() {
		if(routeInfo == null) return null;
		return routeInfo.getRouteName();
	}

	/**
	 * idx is passed on unchanged, so its valid range is whatever the wrapped RouteInfo accepts;
	 * with no route, any index gives 0.
	 */
	public int getLegTime(int idx) {
		if(routeInfo == null) return 0;
		return routeInfo.getLegTime(idx);
	}

	public int getTime() {
		if(routeInfo == null) return 0;
		return routeInfo.getTime();
	}

	public com.didi.common.map.model.sevenmgzea_2.sevenghhjmhuqj_2[] getTrafficEvents() {
		if(routeInfo == null) return null;
		return routeInfo.getTrafficEvents();
	}
}
