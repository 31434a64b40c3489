/*
 * Collects first-occurrence timestamps, coordinates and codes, from app launch through map
 * display, pin lookup and location, into one shared map, then reports them as a single analytics
 * event. Each record method writes only while its guard key is absent, so the earliest value stays
 * until reset clears the map. recordAnnotationUpdate calls trackIfReady, which fills absent timing
 * keys with -1 and sends the event once. All methods synchronize on the recorder, so the map and
 * flag change only under its lock.
 */
package app.maptrack;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapTimingRecorder {

    public static MapTimingRecorder instance;

    /**
     * Each key is used as an event attribute name; time values are epoch milliseconds, read from
     * System.currentTimeMillis unless the caller passes its own time.
     */
    public static final String appLaunchTime = "app_launch_time";
    public static final String appLaunchType = "app_launch_type";
    public static final String splashStartTime = "splash_start_time";

    public static final String mainActivityCreateTime = "mainactivity_create_time";
    public static final String mainActivityOnStartTime = "mainactivity_onstart_time";

    public static final String mapCreateTime = "map_create_time";
    public static final String mapInitializeTime = "map_initialize_time";
    public static final String mapShowTime = "map_show_time";
    public static final String mapVendor = "map_vendor";

    public static final String pinRequestTime = "pin_request_time";
    public static final String pinRequestLng = "pin_request_lng";
    public static final String pinRequestLat = "pin_request_lat";

    public static final String pinResponseTime = "pin_response_time";
    public static final String pinResponseLng = "pin_response_lng";
    public static final String pinResponseLat = "pin_response_lat";
    public static final String pinResponseState = "pin_response_state";

    public static final String pinResultLng1 = "pin_result_lng1";
    public static final String pinResultLat1 = "pin_result_lat1";

    public static final String pinResultLng2 = "pin_result_lng2";
    public static final String pinResultLat2 = "pin_result_lat2";

    public static final String pinResultLng3 = "pin_result_lng3";
    public static final String pinResultLat3 = "pin_result_lat3";

    public static final String annotationUpdateLng = "annotation_update_lng";
    public static final String annotationUpdateLat = "annotation_update_lat";
    public static final String annotationUpdateTime = "annotation_update_time";

    public static final String locFirstErrCode = "loc_first_err_code";
    public static final String locFirstErrTime = "loc_first_err_time";
    public static final String locFirstShowTime = "loc_first_show_time";
    public static final String locFirstShowLng = "loc_first_show_lng";
    public static final String locFirstShowLat = "loc_first_show_lat";

    /**
     * Time keys here and below that have no dedicated record method, such as locStartTime or
     * bubbleShowTime, can be filled by recordTimestamp with the current time.
     */
    public static final String locStartTime = "loc_start_time";
    public static final String locFirstCallbackTime = "loc_first_callback_time";

    public static final String mapviewAdjustCount = "mapview_adjust_count";
    public static final String mapviewAdjustEndTime = "mapview_adjust_end_time";

    public static final String productId = "productid";
    public static final String addProductIdTime = "add_productid_time";

    public static final String bubbleEtaShowTime = "bubble_eta_show_time";
    public static final String bubbleEtaShowContent = "bubble_eta_show_content";
    public static final String bubbleShowTime = "bubble_show_time";

    public static final String locationPoiRequestTime = "locationpoi_request_time";
    public static final String locationPoiResponseTime = "locationpoi_response_time";
    public static final String locationPoiResponseCode = "locationpoi_response_code";
    public static final String mapFragmentCreateTime = "mapfragment_create_time";

    public static final String internalMapInitializedTime = "internal_map_initialized_time";

    public static final String launchTypeCold = "cold";
    public static final String launchTypeHot = "hot";

    /**
     * Set once the event has been sent; only reset clears it, so at most one event goes out per
     * reset cycle.
     */
    public boolean eventTracked = false;
    /**
     * Values are Long, Double, Integer or String depending on the key, so code reading it must not
     * assume one type.
     */
    public Map<String, Object> attributes = new HashMap<>();

    /**
     * The class-level lock makes concurrent first calls receive the same recorder.
     */
    public static synchronized MapTimingRecorder getInstance() {
        if (instance == null) {
            instance = new MapTimingRecorder();
        }
        return instance;
    }

    /**
     * Clears every value and reopens sending, so the next cycle records fresh first values and can
     * report again.
     */
    public synchronized void reset() {
        attributes.clear();
        eventTracked = false;
    }

    /**
     * Only the first launch type is kept, with its time stored alongside; a second call before
     * reset is ignored.
     */
    public synchronized void recordAppLaunchType(String type) {
        if (attributes.get(appLaunchType) == null) {
            attributes.put(appLaunchType, type);
            attributes.put(appLaunchTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreate() {
        if (attributes.get(mapCreateTime) == null) {
            attributes.put(mapCreateTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (attributes.get(mapInitializeTime) == null) {
            attributes.put(mapInitializeTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (attributes.get(mapShowTime) == null) {
            attributes.put(mapShowTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapVendor(int vendor) {
        if (attributes.get(mapVendor) == null) {
            attributes.put(mapVendor, vendor);
        }
    }

    /**
     * The longitude key alone decides whether a request was already seen; all three values are
     * written together, and the time comes from the caller.
     */
    public synchronized void recordPinRequest(double longitude, double latitude, long pinRequestTime) {
        if (attributes.get(pinRequestLng) == null) {
            attributes.put(pinRequestLng, longitude);
            attributes.put(pinRequestLat, latitude);
            attributes.put(MapTimingRecorder.pinRequestTime, pinRequestTime);
        }
    }

    /**
     * Uses the same first-only rule as the request, keyed on longitude, storing the caller's state
     * and time.
     */
    public synchronized void recordPinResponse(double longitude, double latitude, int pinResponseState, long pinResponseTime) {
        if (attributes.get(pinResponseLng) == null) {
            attributes.put(pinResponseLng, longitude);
            attributes.put(pinResponseLat, latitude);
            attributes.put(MapTimingRecorder.pinResponseState, pinResponseState);
            attributes.put(MapTimingRecorder.pinResponseTime, pinResponseTime);
        }
    }

    /**
     * The three result slots are independent; each keeps its first coordinates and is keyed on
     * latitude rather than longitude.
     */
    public synchronized void recordPinResult1(double longitude, double latitude) {
        if (attributes.get(pinResultLat1) == null) {
            attributes.put(pinResultLat1, latitude);
            attributes.put(pinResultLng1, longitude);
        }
    }

    public synchronized void recordPinResult2(double longitude, double latitude) {
        if (attributes.get(pinResultLat2) == null) {
            attributes.put(pinResultLat2, latitude);
            attributes.put(pinResultLng2, longitude);
        }
    }

    public synchronized void recordPinResult3(double longitude, double latitude) {
        if (attributes.get(pinResultLat3) == null) {
            attributes.put(pinResultLat3, latitude);
            attributes.put(pinResultLng3, longitude);
        }
    }

    /**
     * Stores the first annotation update, then tries to report on every call; within this class
     * this is the only caller of trackIfReady.
     */
    public synchronized void recordAnnotationUpdate(double longitude, double latitude, long annotationUpdateTime) {
        if (attributes.get(MapTimingRecorder.annotationUpdateLng) == null) {
            attributes.put(MapTimingRecorder.annotationUpdateLng, longitude);
            attributes.put(MapTimingRecorder.annotationUpdateLat, latitude);
            attributes.put(MapTimingRecorder.annotationUpdateTime, annotationUpdateTime);
        }
        // Runs even when the update was already stored; eventTracked stops a second send.
        trackIfReady();
    }

    public synchronized void recordLocFirstError(int code) {
        if (attributes.get(locFirstErrCode) == null) {
            attributes.put(locFirstErrCode, code);
            attributes.put(locFirstErrTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstShow(double longitude, double latitude) {
        if (attributes.get(locFirstShowLng) == null) {
            attributes.put(locFirstShowLng, longitude);
            attributes.put(locFirstShowLat, latitude);
            attributes.put(locFirstShowTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordAddProductId(int productId) {
        if (attributes.get(MapTimingRecorder.productId) == null) {
            attributes.put(MapTimingRecorder.productId, productId);
            attributes.put(addProductIdTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int code) {
        if (attributes.get(locationPoiResponseCode) == null) {
            attributes.put(locationPoiResponseCode, code);
            attributes.put(locationPoiResponseTime, System.currentTimeMillis());
        }
    }

    /**
     * Logs every call with the current time but stores only the first time per key, so repeated
     * calls keep the earliest value.
     */
    public synchronized void recordTimestamp(String key) {
        long now = System.currentTimeMillis();
        AppLogger.log("Track", "%s=%s", key, now);
        if (!attributes.containsKey(key)) {
            attributes.put(key, now);
        }
    }

    // Fills missing timings with -1 and reports the event only once
    public synchronized void trackIfReady() {
        // Placeholders are Integer -1 while real times are Long; for example, with no map created,
        // map_create_time is sent as -1. Because the placeholders are non-null, methods guarded by
        // these same keys, such as recordMapCreate, recordMapInitialize, recordMapShow, or
        // recordTimestamp for internalMapInitializedTime, ignore later calls until reset.
        if (attributes.get(mapCreateTime) == null) {
            attributes.put(mapCreateTime, -1);
        }
        if (attributes.get(mapInitializeTime) == null) {
            attributes.put(mapInitializeTime, -1);
        }
        if (attributes.get(MapTimingRecorder.locFirstShowTime) == null) {
            attributes.put(MapTimingRecorder.locFirstShowTime, -1);
        }
        if (attributes.get(MapTimingRecorder.mapShowTime) == null) {
            attributes.put(MapTimingRecorder.mapShowTime, -1);
        }
        if (attributes.get(MapTimingRecorder.pinRequestTime) == null) {
            attributes.put(MapTimingRecorder.pinRequestTime, -1);
        }
        if (attributes.get(MapTimingRecorder.pinResponseTime) == null) {
            attributes.put(MapTimingRecorder.pinResponseTime, -1);
        }
        if (attributes.get(MapTimingRecorder.annotationUpdateTime) == null) {
            attributes.put(MapTimingRecorder.annotationUpdateTime, -1);
        }
        if (attributes.get(MapTimingRecorder.addProductIdTime) == null) {
            attributes.put(MapTimingRecorder.addProductIdTime, -1);
        }
        if (attributes.get(MapTimingRecorder.locFirstErrTime) == null) {
            attributes.put(MapTimingRecorder.locFirstErrTime, -1);
        }
        if (attributes.get(MapTimingRecorder.internalMapInitializedTime) == null) {
            attributes.put(MapTimingRecorder.internalMapInitializedTime, -1);
        }
        // Values recorded after this send are not reported unless reset runs and the event is sent
        // again.
        if (!eventTracked) {
            Event event = Omega.newEvent("map_element_show_time");
            event.putAllAttrs(attributes);
            event.putNetType();
            Omega.trackEvent(event);
            eventTracked = true;
        }
    }

    /**
     * Has no effect either way: a null map returns early and a non-null one falls through.
     */
    public synchronized void checkAttributes() {
        if (attributes == null) {
            return;
        }
    }
}
