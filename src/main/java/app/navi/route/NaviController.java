/*
 * Holds the object returned by NaviBridge.create for a Map and forwards location, position and
 * route-point updates to it. The constructor binds at once and, when the map is not null,
 * registers a listener that binds again and replaces the navi field. Each update method checks
 * navi first, so calls do nothing while binding has failed.
 */
package app.navi.route;

import bridge.NaviBridge;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.sevenvcclib_2;

import java.util.List;

public class NaviController {
    /**
     * Public, and replaced on each rebind, so a reference taken earlier from getNavi can differ
     * from the current one after the listener fires.
     */
    public sevenvcclib_2 navi;

    public NaviController(final Map map) {
        bindNavi(map);

        // bindNavi has already run even for a null map; only the listener registration is skipped.
        if (map != null) {
            // rebind the navigator whenever the map vendor changes
            map.sevenujlxrkf(new Map.sevenbonxzzl_2() {
                @Override
                public void sevengrvhr(MapVendor vendor) {
                    bindNavi(map);
                }
            });
        }
    }

    public void updateLocation(LocationSnapshot location) {
        if (navi != null) {
            navi.sevenzuthmfa(location);
        }
    }

    public void updatePosition(LatLng position) {
        if (navi != null) {
            navi.sevengrvhr(position);
        }
    }

    public void updateRoute(List<LatLng> routePoints) {
        if (navi != null) {
            navi.sevenvcclib(routePoints);
        }
    }

    /**
     * Final, so the call from the constructor cannot reach a subclass override.
     */
    public final void bindNavi(Map map) {
        // Any exception from NaviBridge.create leaves navi null instead of propagating, which
        // turns the update methods into no-ops.
        try {
            navi = NaviBridge.create(map);
        } catch (Exception e) {
            navi = null;
        }
    }

    public sevenvcclib_2 getNavi() {
        return navi;
    }
}
