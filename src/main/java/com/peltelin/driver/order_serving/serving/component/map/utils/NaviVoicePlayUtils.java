/*
 * Speaks the route's destination through the text-to-speech manager, formatting the sentence with
 * the application context, so no Activity is needed.
 */
package com.peltelin.driver.order_serving.serving.component.map.utils;

import android.text.TextUtils;

import com.didi.sdk.business.api.TtsManager;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.R;

import app.navi.route.RequestParams;

/**
 * Speaks the navigation voice of a route the engine asks for: where the route goes.
 */
public final class NaviVoicePlayUtils {

    private NaviVoicePlayUtils() {
    }

    public static void play(RequestParams params) {
        // Without params or a destination name there is nothing to say, so nothing is spoken.
        if (params == null || TextUtils.isEmpty(params.destinationName)) {
            return;
        }
        TtsManager.getInstance().speak(HHDriverApplication.getInstance()
                .getString(R.string.hh_navi_voice_route, params.destinationName), 2);
    }
}
