// Stand-in for the lolly HttpDNS SDK (not served): looks hosts up through the system resolver.
package com.didiglobal.lolly;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class HttpDns {
    private static final HttpDns INSTANCE = new HttpDns();

    private HttpDns() {
    }

    public static HttpDns getInstance() {
        return INSTANCE;
    }

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
