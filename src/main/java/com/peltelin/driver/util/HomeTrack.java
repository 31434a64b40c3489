/*
 * Sends the title bar's click events through TrackApi, each a fixed event name with no parameters;
 * the class cannot be created.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.TrackApi;

/** Events of the home page's title bar. */
public final class HomeTrack {
    private HomeTrack() {
    }

    public static void trackPersonalCenterClick() {
        TrackApi.getTracker().trackEvent("kf_home_personal_center_ck");
    }

    public static void trackMsgCenterClick() {
        TrackApi.getTracker().trackEvent("kf_home_msg_center_ck");
    }
}
