/*
 * showGuide shows the text as a long toast made with the application context rather than the
 * activity passed in, and opens no page itself.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.widget.Toast;

/**
 * Guides the driver through a system settings page with a hint shown over it.
 */
public class GuideManager {

    private static final GuideManager INSTANCE = new GuideManager();

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    public void showGuide(Activity activity, String text) {
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
