package com.didi.sdk.business.core.locationreport;

/**
 * What this product's flavour of the location report uses: how many cached points one upload
 * carries.
 */
public final class LocationReportFlavor {

    private LocationReportFlavor() {
    }

    public static int getReportLimit() {
        return LocationReportConstants.DEFAULT_UPLOAD_LOCATION_MAX_NUMBER;
    }
}
