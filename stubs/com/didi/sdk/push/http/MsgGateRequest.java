// Stand-in for the push SDK's message gate requests (not served): the gate host the message center pulls from.
package com.didi.sdk.push.http;

public final class MsgGateRequest {
    private static volatile String host;

    private MsgGateRequest() {
    }

    public static void setHost(String gateHost) {
        host = gateHost;
    }

    /** Null until set. */
    public static String getHost() {
        return host;
    }
}
