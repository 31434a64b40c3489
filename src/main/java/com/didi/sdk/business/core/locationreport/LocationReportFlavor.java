/*
 * Holds this flavour's location-report settings as static methods. All of them but the toggle
 * return fixed values, so callers always get the same numbers, while the toggle is read anew on
 * every call.
 */
package com.didi.sdk.business.core.locationreport;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * What this product's flavour of the location report uses: how many cached points one upload
 * carries, how old a fix may be, whether the phone number goes into the fare request, and whether the listening-state check of the collected points is switched off.
 */
public final class LocationReportFlavor {

    private LocationReportFlavor() {
    }

    /**
     * The batch size comes straight from LocationReportConstants with no per-flavour change.
     */
    public static int getReportLimit() {
        return LocationReportConstants.DEFAULT_UPLOAD_LOCATION_MAX_NUMBER;
    }

    /** A fix older than this is not reported. */
    public static int getValidityThresholdSeconds() {
        return LocationReportConstants.DEFAULT_MAX_LOC_AGE;
    }

    public static boolean shouldReportPhone() {
        return true;
    }

    /** The toggle that turns CollectStatusFilter's listening-state check off; off by default. */
    public static boolean isApolloSwitchOn() {
        return Apollo.getToggle("location_report_skip_listen_check").allow();
    }
}
