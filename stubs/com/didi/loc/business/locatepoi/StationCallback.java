// Stand-in for the locate-POI SDK (not served): the listener of the boarding-stations result.
package com.didi.loc.business.locatepoi;

import com.sdk.poibase.model.poi.ReverseStationsInfo;

public interface StationCallback {
    void onSuccess(ReverseStationsInfo info);

    void onError(int error);
}
