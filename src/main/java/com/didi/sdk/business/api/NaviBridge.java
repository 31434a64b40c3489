/*
 * Opens a URL through RouteManager with the application context, so a caller needs no page of its
 * own.
 */
package com.didi.sdk.business.api;

/**
 * Opens pages of other apps (mini programs) by their URL, from outside any page.
 */
public class NaviBridge {
    private static final NaviBridge INSTANCE = new NaviBridge();

    public static NaviBridge getInstance() {
        return INSTANCE;
    }

    public void open(String url) {
        RouteManager.getInstance().open(AppContextHolder.getInstance().getAppContext(), url);
    }
}
