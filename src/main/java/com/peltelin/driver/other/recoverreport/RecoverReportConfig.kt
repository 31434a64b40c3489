/*
 * Reads the report's toggle afresh on every call, so a changed toggle takes effect at the next
 * read without a restart.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.ToggleApi

/**
 * Settings of the kill-recovery report, from the toggle "hh_driver_recover_report": whether it
 * runs and the seconds between two timestamp writes ("poll_interval").
 */
object RecoverReportConfig {

    private const val TOGGLE = "hh_driver_recover_report"
    private const val DEFAULT_POLL_INTERVAL = 30

    @JvmStatic
    fun isApolloEnabled(): Boolean = ToggleApi.getInstance().get(TOGGLE).allow()

    /**
     * Falls back to 30 seconds when the toggle carries no poll_interval.
     */
    @JvmStatic
    fun getPollInterval(): Int = ToggleApi.getInstance().get(TOGGLE).getInt("poll_interval", DEFAULT_POLL_INTERVAL)
}
