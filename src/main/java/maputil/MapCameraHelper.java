/*
 * Moves a map's camera to a point, and reacts when a departure marker finishes. moveCamera chooses
 * an animated or an immediate update, and can also zoom to MapConfig.DEFAULT_LEVEL_18.
 * runWhenMarkerFinished waits, then hooks the marker. When the marker finishes, the item is told
 * it arrived, but only once the map centre matches the item's POI.
 */
package maputil;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.sevenmjrxlzvq;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.ThreadUtils;

import logging.LogFacade;
import departure.DepartureItem;

public class MapCameraHelper {
    public static final String TAG = "sevenlmrzxps";

    public static void animateCameraTo(Map map, LatLng targetLatLng) {
        // Animated, with no zoom change.
        moveCamera(map, targetLatLng, true, false);
    }

    public static void moveCamera(Map map, LatLng targetLatLng, boolean animate, boolean isWithZoom) {

        // A null target or a null map makes the call do nothing.
        if (targetLatLng != null) {
            if (map != null) {
                map.P0();
                if (animate) {
                    LogFacade.withTag(TAG).debug("animateCamera " + targetLatLng);
                    // The centre is read before and after the update only to log it, so the two
                    // positions can be compared.
                    LatLng curCenter = map.sevenducnglr().sevenvcclib;
                    LogFacade.withTag(TAG).debug("map center before moveCamera:" + curCenter);
                    if (isWithZoom) {
                        // With zoom, the update carries level 18 as well as the target; otherwise
                        // it carries only the target. Both calls pass 100 and null as their
                        // remaining arguments.
                        map.sevenqimklyi(sevenmjrxlzvq.sevenbjlrh(targetLatLng, MapConfig.DEFAULT_LEVEL_18),100,null);
                    } else {
                        map.sevenqimklyi(sevenmjrxlzvq.sevenvcclib(targetLatLng), 100,null);
                    }
                    curCenter = map.sevenducnglr().sevenvcclib;
                    LogFacade.withTag(TAG).debug("map center after moveCamera:" + curCenter);
                } else {
                    // Without animation, the same kind of update goes to map.B instead.
                    if (isWithZoom) {
                        map.B(sevenmjrxlzvq.sevenbjlrh(targetLatLng, MapConfig.DEFAULT_LEVEL_18));
                    } else {
                        map.B(sevenmjrxlzvq.sevenvcclib(targetLatLng));
                    }
                }
            }
        }
    }


    public static void runWhenMarkerFinished(final Map map, final HpDepartureMarker departureMarker, final DepartureItem item, long delayMillis) {
        // The finish listener is registered only once delayMillis has passed on ThreadUtils. A
        // null marker means nothing is registered.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (departureMarker != null) {
                    departureMarker.setOnFinishListener(new DepartureMarkerView.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            //再次确认地图中心点的位置
                            LatLng targetLatLng = new LatLng(item.getPoi().base_info.lat, item.getPoi().base_info.lng);
                            // map and item are dereferenced here with no null check, so both must
                            // be non-null when the marker finishes.
                            LatLng mapCenter = map.sevenducnglr().sevenvcclib;

                            // onArrived runs only when the POI's lat/lng is within about 1e-5 of
                            // the centre on each axis and the item allows auto-move. A null centre
                            // skips it.
                            if (mapCenter != null && GeoUtils.nearlyEqualLatLng(targetLatLng, mapCenter)) {
                                if (item.isAutoMoveAllowed()) {
                                    item.onArrived();
                                }
                            }
                        }
                    });
                }
            }
        }, delayMillis);
    }
}
