// Stand-in for the car navigation engine (navigation engine, not rebuilt): keeps the route it is given, runs between start and stop, advances pass points on the route and hands pushed bytes to its route listeners.
package com.didi.hawiinav.core.engine.car;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navigation.core.PushPacket;
import app.navigation.route.Route;
import camera.overlay.RouteEngine;
import camera.overlay.RouteListener;
import listener.NavListener;
import segment.RouteSegment;

public class sevenvcclib_2 {
    private final PushPacket packet;
    private final Map<Integer, Object> options = new HashMap<>();
    private sevengcrszp_2 carListener;
    private NavListener navListener;
    private RouteListener packetListener;
    private RouteListener routeListener;
    private sevenzuthmfa_2 config;
    private Route route;
    private boolean running;
    private int roadType;
    private String logFileName;
    private boolean increasePlayPriority;
    private boolean playEnabled = true;

    public sevenvcclib_2(PushPacket packet) {
        this.packet = packet;
    }

    /** Car listener. */
    public void sevenmgqlk(sevengcrszp_2 carListener) {
        this.carListener = carListener;
    }

    /** Navigation listener. */
    public void q(NavListener navListener) {
        this.navListener = navListener;
    }

    /** Listener of the host's packet. */
    public void sevenmgzea(RouteListener listener) {
        this.packetListener = listener;
    }

    /** Engine config. */
    public void d0(sevenzuthmfa_2 config) {
        this.config = config;
    }

    /** Starts navigating on the route. */
    public void v(Route route) {
        this.route = route;
        running = route != null;
    }

    /** Sets an option. */
    public void sevenplvdhkg(int option, Object value) {
        options.put(option, value);
    }

    /** Whether it navigates. */
    public boolean h() {
        return running;
    }

    /** Whether the route would be taken: forced, or different from the current one. */
    public boolean sevenypvsyegf(Route route, boolean force, int planType) {
        return route != null && (force || !route.equals(this.route));
    }

    public void SwitchToRoadType(int roadStatus, int mode) {
        roadType = roadStatus;
    }

    /** Bytes pushed under a message name reach both route listeners. */
    public void A(String name, byte[] data, long requestTime) {
        com.didi.hawiinav.core.engine.car.PushPacket.PushData pushData =
                new com.didi.hawiinav.core.engine.car.PushPacket.PushData(name, data, requestTime);
        if (packetListener != null) {
            packetListener.onPacket(pushData);
        }
        if (routeListener != null) {
            routeListener.onPacket(pushData);
        }
    }

    /** Reset: stops and forgets the route. */
    public void sevenwjqnwpq() {
        running = false;
        route = null;
    }

    /** Route listener of the caller. */
    public void sevenmvzbwfspa(RouteListener listener) {
        this.routeListener = listener;
    }

    /** Route result: this stand-in computes none. */
    public RouteEngine sevengvbbfayqb() {
        return null;
    }

    /** Log file name. */
    public void sevensdqeg(String name) {
        this.logFileName = name;
    }

    public void stopNavi() {
        running = false;
    }

    public String getNaviContext() {
        return route == null ? "" : "route=" + route.getRouteId() + ",running=" + running;
    }

    /** Index of the route point at a position, within the route's path. */
    public int w(long position) {
        if (route == null || route.pathPoints.isEmpty()) {
            return 0;
        }
        return (int) Math.max(0, Math.min(position, route.pathPoints.size() - 1));
    }

    /** Moves the route to its next pass point. */
    public void sevenotvugpcd() {
        if (route != null) {
            route.advancePassPoint();
        }
    }

    /** Takes a new route while navigating. */
    public int n(Route route) {
        if (!running || route == null) {
            return swig_hawiinav_didiConstants.NG_RET_FAIL;
        }
        this.route = route;
        return swig_hawiinav_didiConstants.NG_RET_OK;
    }

    /** Segment at a position: this stand-in has no guidance segments. */
    public RouteSegment p(long position) {
        return null;
    }

    public int getRecentlyPassedIndex() {
        return route == null ? -1 : route.getProgress();
    }

    /** Road name at an offset: the route's name. */
    public String L(long offset) {
        return route == null ? null : route.getRouteName();
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        this.increasePlayPriority = need;
    }

    /** Voice play on or off. */
    public void sevenplsxoah(boolean enabled) {
        this.playEnabled = enabled;
    }

    /** Sets the route without starting. */
    public void f(Route route) {
        this.route = route;
    }

    /** Unusual-route icons of the route with this path key. */
    public List<ReasonForUnreasonableRouteIconParam> sevenztaujmqix(String key) {
        if (route != null && route.unreasonableIcons != null && key != null && key.equals(route.pathKey)) {
            return new ArrayList<>(route.unreasonableIcons);
        }
        return new ArrayList<>();
    }
}
