/*
 * Shared keys and numeric limits for location reporting, held as compile-time constants in a
 * companion object.
 */
package com.didi.sdk.business.core.locationreport

class LocationReportConstants {
    companion object {
        const val PARAMS_OID = "params_oid"

        /**
         * Int.MAX_VALUE leaves the default maximum location age effectively unbounded.
         */
        const val DEFAULT_MAX_LOC_AGE = Int.MAX_VALUE
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 10
        const val REQ_UP_BASIC_INFO = 500
        const val REQ_UP_ORDR_TRACK = 12
        const val PARAM_COLLECT_INFO = "param_collect_info"
    }
}
