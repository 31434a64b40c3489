// Stand-in for the map router (map router, not rebuilt): holds the page listener that one-key reports ask.
package com.didichuxing.map.maprouter.sdk.base;

public final class OneKeyReportRouter {
    private static OneKeyReportListener listener;

    private OneKeyReportRouter() {
    }

    public static void setListener(OneKeyReportListener reportListener) {
        listener = reportListener;
    }

    public static OneKeyReportListener getListener() {
        return listener;
    }
}
