// Stand-in for the lolly HttpDNS SDK (not served): the app's HTTP DNS query.
package com.didiglobal.lolly.config;

import com.didiglobal.lolly.HttpDnsManager;

import java.util.List;

public final class Http {
    private Http() {
    }

    /** Asks the HTTP DNS server for the hosts; answers the raw reply, "" on failure. */
    public interface HttpApi {
        void query(List<String> hosts, HttpDnsManager.HttpDnsCallback callback);
    }
}
