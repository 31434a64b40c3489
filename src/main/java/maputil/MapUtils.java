/*
 * Collects static helpers used around departure point selection. They cover rendering a view to a
 * bitmap, Wi-Fi data as JSON, an app channel code, location permission and visitor-mode checks,
 * and POI comparisons. They also hold the rules in normalizeOp and shouldUpdateRgeoPoi. The POI
 * helpers build on one another: isSameLocation compares exact coordinates, isSameDisplayName
 * compares non-empty names, and the contains methods scan lists with one or both.
 */
package maputil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.MapPoiSelectHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo;

import app.maptrack.AppLogger;
import maptrack.DepartureStoreLogger;
import location.LocationPoint;
import departure.DepartureItem;
import collection.CollectionUtils;
import city.CityStore;

public class MapUtils {
    public static boolean DEBUG = false;

    public static Bitmap viewToBitmap(View view) {
        if (view == null) return null;
        // The passed view is changed: its cache flag is set, and its layout params are replaced
        // with WRAP_CONTENT RelativeLayout params.
        view.setDrawingCacheEnabled(true);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // A zero size with UNSPECIFIED lets the view measure to its natural content size. It is
        // then laid out at the origin, so the drawing cache has real bounds.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static float getAdsorbRate() {
        // Reads the current drag count from MapPoiSelectHelper and maps it through
        // MapConfig.getAdsorbRate.
        return MapConfig.getAdsorbRate(MapPoiSelectHelper.getInstance().getDragTimes());
    }

    public static String wifiInfoToJson(LocDataDef.LocWifiInfo info) {
        JSONObject json = new JSONObject();
        try {
            // The mac field is written under the key bssid. info must be non-null, since only
            // JSONException is caught.
            json.put("bssid", info.mac);
            json.put("ssid", info.ssid);
            json.put("level", info.level);
            json.put("time_diff", info.time_diff);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    // 返回当前已连接 wifi 的 json，没有则返回空串
    public static String getConnectedWifiJson() {
        // Returns JSON for the first entry flagged connect. Null entries are skipped, and an empty
        // string comes back when none is connected.
        for (LocDataDef.LocWifiInfo info : DIDILocBusinessHelper.sevenytdvtrmbc().sevenghhjmhuqj()) {
            if (info != null && info.connect) {
                return wifiInfoToJson(info);
            }
        }
        return "";
    }

    public static String getAppChannelCode(Context context) {
        if (context == null) {
            return "";
        }
        String appChannel = DeviceInfo.getPackageName(context.getApplicationContext());
        // Two specific package names map to "2" and "3", and every other package maps to "1". A
        // null context returns an empty string before the lookup.
        switch (appChannel) {
            case "com.sdu.didi.gsui":
                appChannel = "2";
                break;
            case "com.didi.es.psngr":
                appChannel = "3";
                break;
            default:
                appChannel = "1";
                break;
        }
        return appChannel;
    }

    public static LatLng toLatLng(LocationPoint wgsPoint) {
        if (wgsPoint == null) {
            return null;
        }
        // Copies lat, lng and altitude unchanged, with no coordinate conversion. A null point
        // gives null.
        return new LatLng(wgsPoint.lat, wgsPoint.lng, wgsPoint.altitude);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void logDebug(String tag, String content) {
        if (DEBUG) {
            String log = "---mapdebug---" + content;
        }
    }

    public static boolean isCurrentCityMatch() {
        // Compares the stored city id with the map's city id by string equality.
        return CityStore.getInstance().getCityId().equals(MapPoiSelectHelper.getInstance().getMapCityId());
    }

    public static boolean isSameLocation(RpcPoi poi, RpcPoi target) {
        if (poi == null || target == null) return false;
        // Exact double equality on the base_info coordinates.
        return poi.base_info.lat == target.base_info.lat && poi.base_info.lng == target.base_info.lng;
    }

    public static boolean isSameDisplayName(RpcPoi poi, RpcPoi target) {
        if (poi == null || poi.base_info == null
                || target == null || target.base_info == null) return false;
        // Two empty or missing names never match, even though they are equal.
        return (!TextUtils.isEmpty(poi.base_info.displayname) && !TextUtils.isEmpty(target.base_info.displayname)
                && poi.base_info.displayname.equals(target.base_info.displayname));
    }


    public static boolean containsSameLocation(List<RpcPoi> pois, RpcPoi target) {
        if (CollectionUtils.isEmpty(pois) || target == null) {
            return false;
        }
        for (RpcPoi poi : pois) {
            if (isSameLocation(poi, target)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsPoi(List<RpcPoi> pois, RpcPoi target) {
        if (CollectionUtils.isEmpty(pois) || target == null) {
            return false;
        }
        for (RpcPoi poi : pois) {
            // Unlike containsSameLocation, an entry here must match both the coordinates and a
            // non-empty display name.
            if (isSameLocation(poi, target) && isSameDisplayName(poi, target)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsDeparturePoi(List<DepartureItem> items, RpcPoi target) {
        if (CollectionUtils.isEmpty(items) || target == null) {
            return false;
        }
        for (DepartureItem item : items) {
            // Null items are skipped, and matching is by coordinates only.
            if (item != null && isSameLocation(item.getPoi(), target)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllowDisplayInVisitorMode(@NonNull Context context, boolean isVisitMode, boolean hasAddDepartureMarker) {
        AppLogger.log("departure", "isAllowDisplayInVisitorMode isVisitMode = "
                + isVisitMode
                + " ，isHasLocationPermission="
                + hasLocationPermission(context)
                + "， isHasAddDepartureMarker= )" + hasAddDepartureMarker
        );
        // The permission check above only feeds the log. The result is true only in visitor mode
        // when no departure marker has been added yet.
        return isVisitMode && !hasAddDepartureMarker;
    }

    public static boolean hasLocationPermission(@NonNull Context context) {
        // Only coarse location is checked, against the application context.
        int perm = ContextCompat.checkSelfPermission(context.getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 将业务方传入的 op 归一化，无法识别时返回用户行为对应的 op
     *
     * @param userApproachOp 用户行为对应的 op
     * @param op             业务方传下来的 op
     * @return 归一化后的 op
     */

    public static String normalizeOp(String userApproachOp, String op) {
        // Example: back_to_loc becomes follow_location, tab_to_firstpage becomes drag_map, and
        // sug_poi becomes rec_poi. Any unlisted op, such as "default", falls back to
        // userApproachOp.
        switch (op) {
            case "follow_location":
            case "back_to_loc":
                return "follow_location";
            case "change_city":
            case "drag_map":
            case "bubble_to_firstpage":
            case "tab_to_firstpage":
                return "drag_map";
            case "rec_poi":
            case "sug_poi":
                return "rec_poi";
            default:
                return userApproachOp;
        }
    }

    public static boolean shouldUpdateRgeoPoi(String op, RpcPoi rgeoPoi, RpcPoi bestViewPoi) {
        DepartureStoreLogger.log("departurestore", "updateRgeoPoi op:" + op);
        // "default" counts only when both POIs are null; with either POI set, "default" returns
        // false.
        if (rgeoPoi == null && bestViewPoi == null && TextUtils.equals(op, "default")) {
            return true;
        }
        // rec_poi and sug_poi are not in this list, so they return false. TextUtils.equals accepts
        // a null op, which also returns false.
        return TextUtils.equals(op, "follow_location")
                || TextUtils.equals(op, "back_to_loc")
                || TextUtils.equals(op, "drag_map")
                || TextUtils.equals(op, "change_city")
                || TextUtils.equals(op, "bubble_to_firstpage")
                || TextUtils.equals(op, "tab_to_firstpage");
    }

}
