// Stand-in for React Native's application context (React Native cannot run on this JVM): the app context and current activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The context that native modules get. */
public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
        // React Native sets the current activity on host resume, not here.
        if (base instanceof Activity) {
            currentActivity = (Activity) base;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
