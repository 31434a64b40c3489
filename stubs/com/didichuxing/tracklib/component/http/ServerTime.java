// Stand-in for the security track SDK (not served): the server's clock, here this device's.
package com.didichuxing.tracklib.component.http;

public final class ServerTime {

    private ServerTime() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
