/*
 * Wraps a navigation engine that is created on the first startNav and then kept, passing
 * listeners, routes, options and pushed data to it. init must run before startNav, because
 * startNav reads the route listener and options from the PushPacket that init creates. Until the
 * engine exists nearly every call does nothing or returns a fixed default. Listener setters keep
 * their values on the manager, so an engine created later still receives them.
 */
package app.navigation.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.engine.car.sevengcrszp_2;
import com.didi.hawiinav.core.engine.car.sevenvcclib_2;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import app.navigation.route.Route;
import camera.overlay.RouteEngine;
import camera.overlay.RouteListener;
import config.NavConfig;
import listener.NavListener;
import segment.RouteSegment;

import java.util.ArrayList;
import java.util.List;

public class NavigationManager {

    /**
     * Null until the first startNav; stopNav does not clear it, so a later startNav reuses the
     * same engine.
     */
    public sevenvcclib_2 engine;
    public NavListener navListener;
    public PushPacket pushPacket;
    public sevengcrszp_2 carListener = null;

    public synchronized List<ReasonForUnreasonableRouteIconParam> getRouteIcons(String key) {
        if (engine == null) {
            // An empty list rather than null when no engine exists.
            return new ArrayList<>();
        }
        return engine.sevenztaujmqix(key);
    }

    public synchronized void startNav(Route route,boolean b) {
        HWLog.sevenbjlrh("navsdk", "startNav ,this:" + this.toString());
        if (engine == null) {
            // The engine is built with the current PushPacket and the stored car listener; a later
            // init makes a new PushPacket without rebuilding the engine.
            engine = new sevenvcclib_2(pushPacket);
            engine.sevenmgqlk(carListener);
        }
        // The nav listener, route listener, options and route are pushed on every start, so
        // changes made between navigations take effect at the next startNav.
        engine.q(navListener);
        engine.sevenmgzea(pushPacket.getRouteListener());
        engine.d0(pushPacket.getRouteOptions());
        engine.v(route);
    }

    public synchronized void setOption(int opt, Object value) {
        if (engine != null) {
            engine.sevenplvdhkg(opt, value);
        }
    }

    public boolean isRunning() {
        return engine != null && engine.h();
    }

    public synchronized boolean checkRoute(Route route, boolean force, int plan_type) {
        return engine != null && engine.sevenypvsyegf(route, force, plan_type);
    }

    public void switchRoadType(int roadStatus, int mode) {
        if (engine != null) {
            engine.SwitchToRoadType(roadStatus, mode);
        }
    }

    public synchronized void pushBytes(String protobuf, byte[] buf, long reqTime) {
        if (engine != null) {
            engine.A(protobuf, buf, reqTime);
        }
    }

    public void setCarListener(sevengcrszp_2 carListener) {
        // Kept even without an engine, so startNav hands it to the engine it creates.
        this.carListener = carListener;
        if (engine != null) {
            engine.sevenmgqlk(carListener);
        }
    }

    public void reset() {
        if (engine != null) {
            engine.sevenwjqnwpq();
        }
    }

    public void setNavListener(@NonNull NavListener navListener) {
        this.navListener = navListener;

        // Passed to the PushPacket only if init has already run; startNav passes it to the engine
        // as well.
        if (pushPacket != null)
            pushPacket.setNavListener(navListener);
    }

    public void setRouteListener(RouteListener routeListener) {
        if (engine != null) {
            engine.sevenmvzbwfspa(routeListener);
        }
    }

    public RouteEngine getRouteResult() {
        return engine != null ? engine.sevengvbbfayqb() : null;
    }

    public synchronized void init(NavHost host, Context context) {
        // Each call replaces the PushPacket, so a listener given to the old one through
        // setNavListener is not carried over.
        pushPacket = new PushPacket();
        pushPacket.attach(host, context);
    }

    public void setLogFileName(String name) {
        if (engine != null) {
            engine.sevensdqeg(name);
        }
    }

    public synchronized void stopNav() {
        if (engine != null) {
            HWLog.sevenbjlrh("navsdk", "stop nav ,this:" + this.toString());
            engine.stopNavi();
        }
    }

    public String getNaviContext() {
        return engine != null ? engine.getNaviContext() : "";
    }

    public int getIndexAt(long position) {
        if (engine != null) {
            return engine.w(position);
        } else {
            // Returns 0 without an engine, the same value a real index 0 would give.
            return 0;
        }
    }

    public void setPassPointNavMode(int mode) {
        HWLog.sevenbjlrh("hw","setPassPointNavMode to " + mode);
        // Writes a static NavConfig setting, so it applies whether or not an engine exists and is
        // shared by every manager.
        NavConfig.passPointNavMode = mode;
    }

    public void advancePassPoint() {
        try {
            // Any exception from the engine is printed and swallowed, so callers get no sign of
            // failure.
            if (engine != null) {
                engine.sevenotvugpcd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized int updateRoute(Route route) {
        if (engine != null) {
            return engine.n(route);
        }
        // Without an engine the failure constant is returned in place of the engine's result code.
        return swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public RouteSegment getRouteSegment(long position) {
        return engine != null ? engine.p(position) : null;
    }

    public int getPassedIndex() {
        // Returns -1 when no engine exists.
        return engine != null ? engine.getRecentlyPassedIndex() : -1;
    }

    public String getRoadNameAt(long offset) {
        return engine == null ? null : engine.L(offset);
    }

    public void setIncreasePlayPriority(boolean isNeed) {
        if (engine != null) {
            engine.setNeedIncreasePlayPriority(isNeed);
        }
    }

    public void setPlayEnabled(boolean isNeed) {
        if (engine != null) {
            engine.sevenplsxoah(isNeed);
        }
    }

    public synchronized void setRoute(Route route) {
        if (engine != null) {
            engine.f(route);
        }
    }
}
