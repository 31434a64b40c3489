/*
 * Holds what the engine needs from its host, all set after construction. attach stores the host
 * and context, and setNavListener stores the navigation listener. getRouteOptions asks the host
 * for its engine config on every call.
 */
package app.navigation.core;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.engine.car.sevenzuthmfa_2;

import camera.overlay.RouteListener;
import listener.NavListener;

/**
 * What the engine gets from its host: the host's engine config, the listener for pushed packets
 * and the navigation listener.
 */
public class PushPacket {
    public NavHost host;
    public Context context;
    public NavListener navListener;

    /**
     * Final, so it never changes; a packet with null data logs bytes=0.
     */
    private final RouteListener routeListener = pushData ->
            HWLog.sevenbjlrh("navsdk", "push " + pushData.name + " bytes="
                    + (pushData.data == null ? 0 : pushData.data.length));

    public void attach(NavHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    public RouteListener getRouteListener() {
        return routeListener;
    }

    /** The host's engine config; null before attach. */
    public sevenzuthmfa_2 getRouteOptions() {
        return host == null ? null : host.getEngineConfig();
    }

    public void setNavListener(NavListener navListener) {
        this.navListener = navListener;
    }
}
