// Stand-in for the foundation location service (not served): names where a fix came from.
package com.didi.sdk.foundation.location;

import com.didi.sdk.foundation.protobuf.GPSSource;

/** A "gps" provider is satellite positioning; any other provider is network positioning. */
public final class LocationServiceProviderImpl {

    private LocationServiceProviderImpl() {
    }

    public static GPSSource getLocationTypeFor(String locationSource) {
        return "gps".equals(locationSource) ? GPSSource.GPSSourceFromGPSModel : GPSSource.GPSSourceFromNetwork;
    }
}
