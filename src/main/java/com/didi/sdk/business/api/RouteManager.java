/*
 * Turns a URL into an ACTION_VIEW Intent and starts it once the context, URL and options pass
 * their checks. Options add a query and a type extra; that extra later marks the opened activity,
 * whose data URI getPageType reads back as scheme, authority and path. open, openUrl and navigate
 * are the same call without options.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Opens pages and web pages by URL: a view Intent for the URL is started, so a web URL opens in
 * the browser and an app scheme opens the page that declares it. Pages opened this way carry their
 * route, which {@link #getPageType} reports.
 */
public class RouteManager {
    private static final String TAG = "RouteManager";
    /** The extra that marks a page opened by a route; its value is the page type. */
    public static final String EXTRA_ROUTE_TYPE = "route_type";

    private static final RouteManager INSTANCE = new RouteManager();

    public static RouteManager getInstance() {
        return INSTANCE;
    }

    public static RouteManager instance() {
        return INSTANCE;
    }

    public void open(Context context, String url) {
        openRoute(context, url, null);
    }

    public void openUrl(Context context, String url) {
        openRoute(context, url, null);
    }

    public void navigate(Context context, String url) {
        openRoute(context, url, null);
    }

    /**
     * Opens the URL with the query of the options appended. A disabled route is not opened.
     */
    public void openRoute(Context context, String url, RouteConfig.Options options) {
        if (context == null || TextUtils.isEmpty(url)) {
            Log.w(TAG, "openRoute: no context or url " + url);
            return;
        }
        if (options != null && !options.isEnabled()) {
            Log.i(TAG, "openRoute: route disabled " + url);
            return;
        }
        String target = url;
        if (options != null && !TextUtils.isEmpty(options.getQuery())) {
            target = url + (url.indexOf('?') < 0 ? '?' : '&') + options.getQuery();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        // The extra is always set, 0 without options, because getPageType takes its presence as
        // the sign of a routed page.
        intent.putExtra(EXTRA_ROUTE_TYPE, options != null ? options.getType() : 0);
        if (!(context instanceof Activity)) {
            // Android needs a new task to start an activity from a context that is not an
            // activity, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no installed app handles the URI, the failure is logged and the call just returns.
        try {
            context.startActivity(intent);
            Log.i(TAG, "open " + target);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + target, e);
        }
    }

    /** The route of an activity opened by a route (scheme, host and path), else null. */
    public String getPageType(Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_ROUTE_TYPE) || intent.getData() == null) {
            return null;
        }
        Uri uri = intent.getData();
        return uri.getScheme() + "://" + uri.getAuthority() + (uri.getPath() != null ? uri.getPath() : "");
    }

    /** The route of the page that holds the fragment, else null. */
    public String getPageType(Fragment fragment) {
        return fragment == null ? null : getPageType(fragment.getActivity());
    }

    public String getPagerNameByPagerContent(Fragment fragment) {
        return getPageType(fragment);
    }
}
