// Stand-in for the POI SDK's host callbacks (not served): the host signs the user in for the address pages.
package com.sdk.poibase;

import android.content.Context;

public interface AddressManagerCallback {
    void login(Context context, double lat, double lng, String carName);
}
