// Stand-in for the push SDK's server address (not served): the host and port a connection goes to.
package com.didi.sdk.tpush.entity;

public final class PushAddress {
    public final String host;
    public final int port;

    public PushAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
