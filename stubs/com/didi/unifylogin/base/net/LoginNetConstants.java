// Stand-in for the sign-in SDK's server settings (the sign-in server is not rebuilt): holds the host, base URL and API version set on it.
package com.didi.unifylogin.base.net;

public final class LoginNetConstants {
    private static String apiBaseUrl;
    private static String apiVersion;
    private static String serverHost;

    private LoginNetConstants() {
    }

    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    public static void setApiVersion(String version) {
        apiVersion = version;
    }

    public static void setServerHost(String host) {
        serverHost = host;
    }
}
