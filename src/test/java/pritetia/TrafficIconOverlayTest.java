/*
 * Tests TrafficIconOverlay on a DidiMapExt laid out at 1000 by 1000 pixels, with the NaviMapView
 * host and the NavigationEngine replaced by dynamic proxies. A PriteTiaInfoHolder carries the
 * route-avoid infos. onResume and onRouteRefresh make the overlay turn them into bubbles on the
 * map's bubble manager, and updateIconState changes which bubbles are visible. The shown helper
 * walks the overlay's bubbles list and keeps only those that are both on the map and visible.
 */
package pritetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import camera.overlay.NaviMapView;
import camera.overlay.NavigationEngine;

@RunWith(RobolectricTestRunner.class)
public class TrafficIconOverlayTest {

    /**
     * Every info gets the same icon position and the same two-point geometry, so icons differ only
     * by id, type and the aoi flag.
     */
    private static NavRouteAvoidInterInfo info(long id, int type, boolean aoi) {
        NavRouteAvoidInterInfo info = new NavRouteAvoidInterInfo();
        info.iconId = id;
        info.iconType = type;
        info.aoi = aoi;
        info.iconPosition = new LatLng(39.905, 116.405);
        info.geos = Arrays.asList(new LatLng(39.904, 116.404), new LatLng(39.906, 116.406));
        return info;
    }

    /** Ids of the icons whose bubble is on the map and visible. */
    private static List<Long> shown(TrafficIconOverlay overlay, DidiMapExt map) {
        List<Long> ids = new ArrayList<>();
        for (TrafficIconOverlay.TrafficIcon icon : overlay.bubbles) {
            // Map membership and visibility are checked separately, so a bubble that is hidden but
            // still on the map is not counted.
            if (map.A1().getBubbles().contains(icon.bubble) && icon.bubble.isVisible()) {
                ids.add(icon.info.iconId);
            }
        }
        return ids;
    }

    /** A map whose view spans about 0.01 degrees across 1000 pixels: zoom 17, inside the icons' 15..20 window. */
    private static DidiMapExt map() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 1000);
        DidiMapExt map = new DidiMapExt(view);
        map.fitBounds(new LatLngBounds(new LatLng(39.90, 116.40), new LatLng(39.91, 116.41)));
        return map;
    }

    private static TrafficIconOverlay overlayOn(DidiMapExt map, PriteTiaInfoHolder holder) {
        // The host proxy answers only getSynoNix and getBubbleManager, returning the map and its
        // bubble manager. Every other method returns null, so these two are the only host calls
        // the tests supply.
        NaviMapView host = (NaviMapView) Proxy.newProxyInstance(NaviMapView.class.getClassLoader(),
                new Class<?>[]{NaviMapView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSynoNix": return map;
                        case "getBubbleManager": return map.A1();
                        default: return null;
                    }
                });
        // The engine proxy returns null for every call.
        NavigationEngine engine = (NavigationEngine) Proxy.newProxyInstance(NavigationEngine.class.getClassLoader(),
                new Class<?>[]{NavigationEngine.class}, (proxy, method, args) -> null);
        return new TrafficIconOverlay(host, engine, RuntimeEnvironment.getApplication(), holder);
    }

    @Test
    public void routeAvoidDataShowsRoadIconsOfKnownTypesAndNewDataReplacesThem() {
        DidiMapExt map = map();
        PriteTiaInfoHolder holder = new PriteTiaInfoHolder();
        TrafficIconOverlay overlay = overlayOn(map, holder);

        // An unknown type (99) and an area event (AOI) get no icon.
        holder.setInfos(new ArrayList<>(Arrays.asList(info(1, 3, false), info(2, 99, false), info(3, 9, true), info(4, 10, false))));
        // onResume consumes the infos: ids 1 and 4 are shown in input order, and afterwards the
        // holder is no longer ready.
        overlay.onResume();
        assertEquals(Arrays.asList(1L, 4L), shown(overlay, map));
        assertEquals(2, map.A1().getBubbles().size());
        assertFalse(holder.isReady());

        // The deselected icon is hidden, the other stays.
        overlay.updateIconState(4, 10, false);
        assertEquals(Collections.singletonList(1L), shown(overlay, map));

        // New data on a route refresh takes the old icons off the map.
        holder.setInfos(new ArrayList<>(Collections.singletonList(info(5, 11, false))));
        // Only the new info's bubble remains, so the map's bubble count drops from 2 to 1.
        overlay.onRouteRefresh();
        assertEquals(Collections.singletonList(5L), shown(overlay, map));
        assertEquals(1, map.A1().getBubbles().size());
    }

    @Test
    public void deselectingAnotherIconShowsTheIconTheEarlierSelectionHid() {
        DidiMapExt map = map();
        PriteTiaInfoHolder holder = new PriteTiaInfoHolder();
        TrafficIconOverlay overlay = overlayOn(map, holder);
        holder.setInfos(new ArrayList<>(Arrays.asList(info(1, 3, false), info(4, 10, false))));
        overlay.onResume();

        // Deselecting 4 hides it. Deselecting 1 then hides 1 and brings 4 back, so in this
        // sequence only the most recently deselected icon is hidden.
        overlay.updateIconState(4, 10, false);
        overlay.updateIconState(1, 3, false);
        assertEquals(Collections.singletonList(4L), shown(overlay, map));
    }
}
