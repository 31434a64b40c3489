/*
 * Declares the tracking calls the app makes: page views and exits by page id, actions and events
 * with a source, and page views and page types taken from an activity or fragment.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Page and event tracking: resolves the page type of an activity or fragment and reports page
 * views, exits, actions and events.
 */
public interface PageTrackService {

    void trackEvent(String eventId, String source, Map<String, Object> extra);

    void trackAction(String actionId, String source);

    void trackPage(String pageId, Map<String, Object> extra);

    void onPageExit(String pageId);

    String getDefaultPageType();

    String getPageTypeForActivity(Activity activity);

    String getPageTypeForFragment(Fragment fragment);

    void trackActivity(Activity activity);

    void trackActivity(Activity activity, Map<String, Object> extra);

    void trackFragment(Fragment fragment);

    void trackFragment(Fragment fragment, Map<String, Object> extra);
}
