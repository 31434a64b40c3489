// Stand-in for the locate-POI SDK (not served): holds the last stations result and error; no station query runs on the host,
// so it starts with none (null, error 0).
package com.didi.loc.business.locatepoi;

import android.content.Context;

import com.sdk.poibase.model.poi.ReverseStationsInfo;

public class StationInfoProvider {
    private ReverseStationsInfo stationsInfo;
    private int errorCode;

    public StationInfoProvider(Context context) {
    }

    public ReverseStationsInfo getStationsInfo() {
        return stationsInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
