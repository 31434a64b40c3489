// Stand-in for the location report's tracking helper (not served): sends its events through Omega.
package com.didi.sdk.business.core.locationreport.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;

/** Tracking events of the collect upload: a run's outcome code, and an upload the server refused. */
public final class LocationReportTrackUtil {

    private LocationReportTrackUtil() {
    }

    public static void reportStatus(int status) {
        Omega.trackEvent("location_report_status", Collections.singletonMap("status", status));
    }

    public static void reportUploadFailed() {
        Omega.trackEvent("location_report_upload_failed");
    }
}
