// Stand-in for the map SDK's adapter utils (not served): the device fingerprint is the app's device id.
package com.didi.map.alpha.adapt;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.sdk.business.api.DeviceInfoProvider;

public final class MapUtil {

    private MapUtil() {
    }

    public static String getDDFP() {
        String id = DeviceInfoProvider.getInstance().getDeviceId();
        return id == null ? "" : id;
    }

    public static GeoPoint getGeoPointFromLatLng(LatLng latLng) {
        return new GeoPoint((int) (latLng.latitude * 1E6), (int) (latLng.longitude * 1E6));
    }
}
