/*
 * Provides static helpers for a POI map screen. They compare POIs by coordinates and display name,
 * search lists of POIs or marker items, convert dp to px, build map padding and a centre
 * coordinate, read the last known location and turn Wi-Fi data into JSON. They also wrap POI names
 * into at most two lines: wrapTextByLocale picks breakLineEnglish or breakLineChinese from the
 * current language tag. Both break methods report the number of lines through the first slot of a
 * caller-supplied int array. The only shared state is the debugEnabled flag read by debugLog.
 */
package map.poi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.util.TextUtil;
import com.didi.sdk.util.DensityUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo;

import app.maptrack.AppLogger;

public class PoiMapUtil {
    /**
     * Public and static, so setting it anywhere turns on debugLog for every caller.
     */
    public static boolean debugEnabled;

    public static boolean isSameDisplayName(RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        // True only when both POIs and both base_info are non-null and both display names are
        // non-empty and equal. Two POIs without names therefore never count as the same.
        return (rpcPoi == null || rpcPoi.base_info == null || rpcPoi2 == null || rpcPoi2.base_info == null || TextUtils.isEmpty(rpcPoi.base_info.displayname) || TextUtils.isEmpty(rpcPoi2.base_info.displayname) || !rpcPoi.base_info.displayname.equals(rpcPoi2.base_info.displayname)) ? false : true;
    }

    public static float getZoomScale(int i) {
        return ZoomScale.getScale(i);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(Context context, float f) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((f * getDensity(context)) + 0.5f);
    }

    public static String getVendorPrefix(MapVendor mapVendor) {
        // An unlisted vendor yields an empty prefix. A null vendor throws NullPointerException,
        // because a switch on an enum calls ordinal().
        switch (mapVendor) {
            case AMAP:
                return "amap";
            case TENCENT:
                return "tmap";
            case GOOGLE:
                return "gmap";
            case DIDI:
                return "dmap";
            default:
                return "";
        }
    }

    // Whether the distance spread over the screen width fits the scale of the given zoom level.
    public static boolean isWithinZoomScale(double d, int i, Context context) {
        if (context == null || d < 0.0d) {
            return false;
        }
        // Divides the distance by the screen width and compares the result with the scale for
        // level i. For example, d = 1080 on a width of 1080 gives 1.0, which must not exceed the
        // scale.
        return d / DensityUtil.getScreenWidth(context) <= getZoomScale(i);
    }

    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        // Measuring with mode 0 (UNSPECIFIED) under WRAP_CONTENT params lets the view take its
        // natural size. Layout must follow measure before the cache is built, or the view would
        // have zero size. The returned bitmap is the view's own drawing cache, not a separate
        // copy.
        view.setDrawingCacheEnabled(true);
        view.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Matches on coordinates only and skips null items. Compare containsSamePoi, which also
     * demands equal display names.
     */
    public static boolean containsPoiMarker(List<marker.PoiMarkerItem> list, RpcPoi rpcPoi) {
        if (util.CollectionUtils.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        for (marker.PoiMarkerItem markerItem : list) {
            if (markerItem != null && isSameLocation(markerItem.getPoi(), rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSamePoi(List<RpcPoi> list, RpcPoi rpcPoi) {
        if (util.CollectionUtils.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        for (RpcPoi rpcPoi2 : list) {
            // Both the exact coordinates and the display name must match, so a nameless POI never
            // matches here.
            if (isSameLocation(rpcPoi2, rpcPoi) && isSameDisplayName(rpcPoi2, rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameLocation(RpcPoi rpcPoi, RpcPoi rpcPoi2) {
        // Uses exact double equality, so 39.9 and 39.900001 count as different locations.
        return (rpcPoi == null || rpcPoi2 == null || rpcPoi.base_info.lat != rpcPoi2.base_info.lat || rpcPoi.base_info.lng != rpcPoi2.base_info.lng) ? false : true;
    }

    public static RpcPoi findPoiAtLocation(List<RpcPoi> list, LatLng latLng) {
        if (latLng == null || list == null || list.isEmpty()) {
            return null;
        }
        for (RpcPoi rpcPoi : list) {
            LatLng latLng2 = new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng);
            // Returns the first POI in list order for which LatLngUtil.isSamePoint holds, or null
            // if none does.
            if (LatLngUtil.isSamePoint(latLng2, latLng)) {
                return rpcPoi;
            }
        }
        return null;
    }

    public static marker.PoiMarkerItem findMatchingItem(List<marker.PoiMarkerItem> list, RpcPoi rpcPoi) {
        if (util.CollectionUtils.isEmpty(list) || rpcPoi == null) {
            return null;
        }
        for (marker.PoiMarkerItem markerItem : list) {
            // Returns the first non-null item whose POI has exactly the same coordinates, or null
            // if none does.
            if (markerItem != null && isSameLocation(markerItem.getPoi(), rpcPoi)) {
                return markerItem;
            }
        }
        return null;
    }

    public static boolean containsPoi(List<RpcPoi> list, RpcPoi rpcPoi) {
        if (util.CollectionUtils.isEmpty(list) || rpcPoi == null) {
            return false;
        }
        for (RpcPoi rpcPoi2 : list) {
            // Compares location only, so two different names at one point count as a match.
            if (isSameLocation(rpcPoi2, rpcPoi)) {
                return true;
            }
        }
        return false;
    }

    public static LatLng toLatLng(geo.GeoPoint2 geoPoint2) {
        if (geoPoint2 == null) {
            return null;
        }
        return new LatLng(geoPoint2.latitude, geoPoint2.longitude, geoPoint2.altitude);
    }

    public static boolean isValidHexColor(String str) {
        // Accepts "#" followed by exactly 6 or 8 hex digits, for example "#FF8800" or "#80FF8800".
        // The short form "#F80" is rejected.
        return !TextUtils.isEmpty(str) && (str.matches("^#([0-9a-fA-F]{6})$") || str.matches("^#([0-9a-fA-F]{8})$"));
    }

    // Builds the message only; nothing is printed.
    public static void debugLog(String tag, String msg) {
        if (debugEnabled) {
            new StringBuilder("---dev2019---").append(msg);
        }
    }

    // Maps the host app's package name to its channel code.
    public static String getAppChannelCode(Context context) {
        String packageName = DeviceInfo.getPackageName(context.getApplicationContext());
        switch (packageName) {
            case "com.sdu.didi.gsui":
                return "2";
            case "com.didi.es.psngr":
                return "3";
            // Any other package name, or an unrecognised one, yields "1".
            default:
                return "1";
        }
    }

    public static String wifiInfoToJson(LocDataDef.LocWifiInfo locWifiInfo) {
        JSONObject jSONObject = new JSONObject();
        // The mac value is stored under "bssid". A JSONException is swallowed, so the string holds
        // only the fields put before the failure.
        try {
            jSONObject.put("bssid", locWifiInfo.mac);
            jSONObject.put("ssid", locWifiInfo.ssid);
            jSONObject.put("level", locWifiInfo.level);
            jSONObject.put("time_diff", locWifiInfo.time_diff);
        } catch (JSONException unused) {
        }
        return jSONObject.toString();
    }

    public static Padding getMapPadding(Context context) {
        if (context == null) {
            // Without a context, the four fixed numbers are used as pixels as they stand. With
            // one, the dp values 10, 25, 10 and 170 are converted in the same order.
            return new Padding(30, 100, 30, 500);
        }
        return new Padding(dipToPx(context, 10.0f), dipToPx(context, 25.0f), dipToPx(context, 10.0f), dipToPx(context, 170.0f));
    }

    public static geo.CoordinateLatLng getMapCenterCoordinate(Map map) {
        // When the map or its camera position is missing, the result still exists but wraps a null
        // LatLng. It is always tagged "gcj02", whatever the map vendor.
        LatLng latLng = map != null && map.getCameraPosition() != null ? map.getCameraPosition().target : null;
        return new geo.CoordinateLatLng(latLng, "gcj02");
    }

    public static String getEmptyText() {
        return "";
    }

    public static boolean isLocale(String str) {
        // Exact, case-sensitive comparison with the current language tag, so "en-us" does not
        // match "en-US".
        return com.peltelin.driver.other.lang.LanguageManager.getInstance().getLanguageTag().equals(str);
    }

    public static LatLng getLastLocation(Context context) {
        LatLng latLng = null;
        if (context != null) {
            // Returns null when there is no context or no last known location. Only latitude and
            // longitude are kept.
            DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return latLng;
    }

    public static String poiListToString(List<RpcPoi> list) {
        // A null or empty list gives "". Null entries are skipped, and each POI's toString is
        // followed by a newline.
        if (util.CollectionUtils.isEmpty(list)) {
            return getEmptyText();
        }
        StringBuilder sb = new StringBuilder();
        for (RpcPoi rpcPoi : list) {
            if (rpcPoi != null) {
                sb.append(rpcPoi.toString());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public static String wrapTextByLocale(String text, int[] lineCount) {
        // lineCount must have at least one slot. Empty or null text sets it to 0 and is returned
        // as is. Any tag other than "en-US" takes the Chinese rule.
        if (TextUtil.isEmpty(text)) {
            lineCount[0] = 0;
            return text;
        }
        return com.peltelin.driver.other.lang.LanguageManager.getInstance().getLanguageTag().equals("en-US") ? breakLineEnglish(text, lineCount) : breakLineChinese(text, lineCount);
    }

    // Splits after 10 characters into at most two lines; lineCount[0] receives the line count.
    public static String breakLineChinese(String text, int[] lineCount) {
        if (TextUtil.isEmpty(text)) {
            return getEmptyText();
        }
        int length = text.length();
        // Text of 10 characters or fewer is returned unchanged and lineCount[0] is left untouched.
        if (length <= 10) {
            return text;
        }
        // Cuts at a fixed 10 characters. For "ABCDEFGHI(JK)" this gives "ABCDEFGHI(" and "JK)"
        // before the adjustments below.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(text.substring(0, 10));
        arrayList.add(text.substring(10));
        String firstLine = arrayList.get(0);
        String secondLine = arrayList.get(1);
        StringBuilder sb = new StringBuilder();
        // A trailing '(' moves down to open the second line, so the example becomes "ABCDEFGHI"
        // and "(JK)". In that case the ')' and '-' checks are skipped.
        if ('(' == firstLine.charAt(firstLine.length() - 1)) {
            firstLine = firstLine.substring(0, firstLine.length() - 1);
            secondLine = "(" + secondLine;
        } else {
            // A leading ')' and then a leading '-' are pulled up onto the first line, which can
            // then reach 11 or 12 characters. For example, "ABCDEFGHIJ)-K" becomes "ABCDEFGHIJ)-"
            // and "K".
            if (')' == secondLine.charAt(0)) {
                firstLine = firstLine + ")";
                if (secondLine.length() > 1) {
                    secondLine = secondLine.substring(1);
                } else {
                    secondLine = getEmptyText();
                }
            }
            if (!TextUtils.isEmpty(secondLine) && '-' == secondLine.charAt(0)) {
                firstLine = firstLine + "-";
                if (secondLine.length() > 1) {
                    secondLine = secondLine.substring(1);
                } else {
                    secondLine = getEmptyText();
                }
            }
        }
        sb.append(firstLine);
        int secondLength = secondLine.length();
        if (secondLength > 0) {
            sb.append("\n");
            sb.append((secondLength < 10 || (length == 20 && secondLength == 11 && secondLine.startsWith("(") && secondLine.contains(")"))) ? secondLine : ((length == 21 && secondLength == 10) ? secondLine.substring(0, 9) : secondLine.substring(0, 10)) + "...");
            lineCount[0] = 2;
        } else {
            // Reached when a pulled-up ')' or '-' empties the second line. For example, the
            // 11-character "ABCDEFGHIJ)" gives one line.
            lineCount[0] = 1;
        }
        return sb.toString();
    }

    // Splits at the last space within the first 20 characters; lineCount[0] receives the line count.
    public static String breakLineEnglish(String text, int[] lineCount) {
        int maxFirstLine = 20;
        try {
            if (TextUtil.isEmpty(text)) {
                return getEmptyText();
            }
            int length = text.length();
            if (length <= 20) {
                return text;
            }
            String head = text.substring(0, 20);
            int headLength = head.length();
            if (head.lastIndexOf(" ") != -1) {
                // Breaks just after the last space in the first 20 characters, so the first line
                // ends with that space. "Central Park West Entrance Gate" (31 characters) becomes
                // "Central Park West " and "Entrance Gate".
                int lastIndexOf = head.lastIndexOf(" ") + 1;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(text.substring(0, lastIndexOf));
                arrayList.add(text.substring(lastIndexOf));
                String firstLine = arrayList.get(0);
                String secondLine = arrayList.get(1);
                StringBuilder sb = new StringBuilder();
                if ('(' == firstLine.charAt(firstLine.length() - 1)) {
                    firstLine = firstLine.substring(0, firstLine.length() - 1);
                    secondLine = "(" + secondLine;
                } else {
                    // A leading ')' and then a leading '-' on the second line are moved to the end
                    // of the first line. The first line can then pass 20 characters.
                    if (')' == secondLine.charAt(0)) {
                        firstLine = firstLine + ")";
                        if (secondLine.length() > 1) {
                            secondLine = secondLine.substring(1);
                        } else {
                            secondLine = getEmptyText();
                        }
                    }
                    if (!TextUtils.isEmpty(secondLine) && '-' == secondLine.charAt(0)) {
                        firstLine = firstLine + "-";
                        if (secondLine.length() > 1) {
                            secondLine = secondLine.substring(1);
                        } else {
                            secondLine = getEmptyText();
                        }
                    }
                }
                sb.append(firstLine);
                int secondLength = secondLine.length();
                if (secondLength > 0) {
                    sb.append("\n");
                    // Keeps the second line whole when it is under 20 characters. It is also kept
                    // whole when the text is 40 long and the second line is a 21-character
                    // bracketed part. Otherwise both inner branches cut it to 17 characters and
                    // add "...".
                    sb.append((secondLength < 20 || (length == 40 && secondLength == 21 && secondLine.startsWith("(") && secondLine.contains(")"))) ? secondLine : ((length == 41 && secondLength == 20) ? secondLine.substring(0, 17) : secondLine.substring(0, 17)) + "...");
                    lineCount[0] = 2;
                } else {
                    lineCount[0] = 1;
                }
                return sb.toString();
            }
            // With no space to break at, a single line is returned: the first 20 characters plus
            // "..."; lineCount[0] is left untouched.
            if (headLength >= 20) {
                maxFirstLine = headLength;
            }
            return head.substring(0, maxFirstLine) + "...";
        } catch (Exception unused) {
            AppLogger.error("CommonSolmeLioBubble", "breakLineEnglish exception content= " + text);
            return text;
        }
    }
}
