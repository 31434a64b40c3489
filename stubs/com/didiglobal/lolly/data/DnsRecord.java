// Stand-in for the lolly HttpDNS SDK (not served): one host of the HTTP DNS server's answer, as Gson reads it.
package com.didiglobal.lolly.data;

import java.util.List;

public class DnsRecord {
    private String host;
    private List<String> ips;
    private int ttl;

    public String host() {
        return host == null ? "" : host;
    }

    public List<String> ips() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    /** Seconds the addresses may be used. */
    public int ttl() {
        return ttl;
    }
}
