package com.didi.sdk.business.core.locationreport;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * What this product's flavour of the location report uses: how many cached points one upload
 * carries, and whether the listening-state check of the collected points is switched off.
 */
public final class LocationReportFlavor {

    private LocationReportFlavor() {
    }

    public static int getReportLimit() {
        return LocationReportConstants.DEFAULT_UPLOAD_LOCATION_MAX_NUMBER;
    }

    /** The toggle that turns CollectStatusFilter's listening-state check off; off by default. */
    public static boolean isApolloSwitchOn() {
        return Apollo.getToggle("location_report_skip_listen_check").allow();
    }
}
