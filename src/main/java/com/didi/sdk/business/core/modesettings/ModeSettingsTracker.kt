/*
 * Reports clicks on the settings pages' destination levels to TrackApi.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TrackApi

/**
 * Events of the listen-mode settings pages.
 */
object ModeSettingsTracker {

    /** A destination level was chosen; its title is sent with the event. */
    fun track(title: String?) {
        // A null title is still put in the map under "title".
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title
        TrackApi.getInstance().track("hh_mode_dest_level_ck", paramsMap)
    }
}
