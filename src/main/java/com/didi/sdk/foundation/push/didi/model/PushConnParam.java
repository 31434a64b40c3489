/*
 * Immutable snapshot of what the push link needs, taken once per connection from SpiDepsApi.
 * fromSession returns null when signed out. Otherwise it parses the push host setting as a URI to
 * split out the host and the port. The role is fixed to driver.
 */
package com.didi.sdk.foundation.push.didi.model;

import android.net.Uri;

import com.didi.sdk.foundation.push.SpiDepsApi;

/**
 * Who connects to the push server and where: the signed-in driver's id, phone and ticket, and the
 * push host of the app's settings.
 */
public final class PushConnParam {
    /** The role of a driver on the push link. */
    public static final int ROLE_DRIVER = 1;

    private final String uid;
    private final String phone;
    private final String token;
    private final String ip;
    private final String port;
    private final String appVersion;

    private PushConnParam(String uid, String phone, String token, String ip, String port, String appVersion) {
        this.uid = uid;
        this.phone = phone;
        this.token = token;
        this.ip = ip;
        this.port = port;
        this.appVersion = appVersion;
    }

    /** The parameters of the current session, or null when nobody is signed in. */
    public static PushConnParam fromSession() {
        if (!SpiDepsApi.isLogin()) {
            return null;
        }
        // getHost finds a host only when the setting has a scheme, as a URL does; for a bare name
        // it returns null.
        Uri host = Uri.parse(SpiDepsApi.pushHost());
        // getPort is -1 when the URI names no port. So a host ending in :8443 gives 8443, and one
        // with no port gives 443.
        int port = host.getPort() > 0 ? host.getPort() : 443;
        return new PushConnParam(SpiDepsApi.uid(), SpiDepsApi.phone(), SpiDepsApi.ticket(), host.getHost(),
                String.valueOf(port), SpiDepsApi.appVersion());
    }

    public int getRole() {
        return ROLE_DRIVER;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
