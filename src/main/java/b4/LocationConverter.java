/*
 * Converts Bluetooth protocol location objects to and from string maps with fixed keys, and checks
 * BLE support and the current process name. The to-map methods turn each field into a string with
 * String.valueOf. The from-map methods parse the same keys back and set a fixed type of 2 or 3,
 * since the maps carry no type.
 */
package b4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.didi.bluetooth.protocol.gps.LocationInfo;
import com.didi.bluetooth.protocol.gps.LocationMMInfo;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

public class LocationConverter {

    public static boolean hasBluetoothLe(Context context) {
        // Asks the package manager whether the device declares Bluetooth Low Energy support.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
    public static boolean alwaysEnabled() {
        return true;
    }

    public static boolean isGsuiProcess(Context context) {
        // TextUtils.equals also handles a null process name by returning false.
        return TextUtils.equals(DeviceInfo.getProcessName(context), "com.sdu.didi.gsui");
    }

    public static Map<String, String> locationInfoToMap(LocationInfo locationInfo) {
        // A null input gives a null map rather than an empty one.
        if (locationInfo == null) {
            return null;
        } else {
            Map<String, String> ret = new HashMap<>();
            ret.put("lng", String.valueOf(locationInfo.getLng()));
            ret.put("lat", String.valueOf(locationInfo.getLat()));
            ret.put("accuracy", String.valueOf(locationInfo.getAccuracy()));
            ret.put("source", String.valueOf(locationInfo.getSource()));
            ret.put("bearing", String.valueOf(locationInfo.getBearing()));
            ret.put("speed", String.valueOf(locationInfo.getSpeed()));
            ret.put("altitude", String.valueOf(locationInfo.getAltitude()));
            // The location and phone timestamps keep separate keys so both survive the round trip.
            ret.put("timestamp_loc", String.valueOf(locationInfo.getTimestampLoc()));
            ret.put("timestamp_mobile", String.valueOf(locationInfo.getTimestampMobile()));
            return ret;
        }
    }

    public static Map<String, String> mmInfoToMap(LocationMMInfo locationMMInfo) {
        if (locationMMInfo == null) {
            return null;
        } else {
            Map<String, String> ret = new HashMap<>();
            ret.put("linkId", String.valueOf(locationMMInfo.getLinkId()));
            ret.put("projLng", String.valueOf(locationMMInfo.getProjLng()));
            ret.put("projLat", String.valueOf(locationMMInfo.getProjLat()));
            ret.put("timestamp_loc", String.valueOf(locationMMInfo.getTimestampLoc()));
            return ret;
        }
    }

    /**
     * The map must hold every key written by locationInfoToMap: a missing key or text that does
     * not parse throws instead of leaving a default.
     */
    public static LocationInfo mapToLocationInfo(Map<String, String> ret) {
        LocationInfo locationInfo = new LocationInfo();
        // The type is not stored in the map, so it is fixed to 2 here.
        locationInfo.setType(2);
        locationInfo.setLng(Float.valueOf(ret.get("lng")));
        locationInfo.setLat(Float.valueOf(ret.get("lat")));
        locationInfo.setAccuracy(Float.valueOf(ret.get("accuracy")));
        // Byte.valueOf accepts only whole numbers from -128 to 127; any other text throws
        // NumberFormatException.
        locationInfo.setSource(Byte.valueOf(ret.get("source")));
        locationInfo.setBearing(Float.valueOf(ret.get("bearing")));
        locationInfo.setSpeed(Float.valueOf(ret.get("speed")));
        locationInfo.setAltitude(Float.valueOf(ret.get("altitude")));
        locationInfo.setTimestampLoc(Long.valueOf(ret.get("timestamp_loc")));
        locationInfo.setTimestampMobile(Long.valueOf(ret.get("timestamp_mobile")));
        return locationInfo;
    }

    public static LocationMMInfo mapToLocationMMInfo(Map<String, String> ret) {
        LocationMMInfo locationMMInfo = new LocationMMInfo();
        // The type is not stored in the map, so it is fixed to 3 here.
        locationMMInfo.setType(3);
        locationMMInfo.setTimestampLoc(Long.valueOf(ret.get("timestamp_loc")));
        locationMMInfo.setLinkId(Long.valueOf(ret.get("linkId")));
        // Projected coordinates must be whole numbers in int range, so a value such as "1.5"
        // throws.
        locationMMInfo.setProjLng(Integer.valueOf(ret.get("projLng")));
        locationMMInfo.setProjLat(Integer.valueOf(ret.get("projLat")));
        return locationMMInfo;
    }

}
