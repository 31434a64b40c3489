/*
 * Carries a URL, a title and the launching Activity for a web-view request. The Activity is held
 * weakly, so this model does not keep it from being garbage-collected.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {
    public String url;
    public String title;
    public WeakReference<Activity> activityRef;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each call wraps the Activity in a new WeakReference.
     */
    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Requires setActivity to have been called first, because activityRef starts null. Returns
     * null once the Activity has been collected.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
