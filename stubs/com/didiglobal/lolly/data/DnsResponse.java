// Stand-in for the lolly HttpDNS SDK (not served): the HTTP DNS server's answer, {"errno":0,"list":[{"host":..,"ips":[..],"ttl":..}]}, as Gson reads it.
package com.didiglobal.lolly.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DnsResponse {
    @SerializedName("errno")
    private int errorCode;
    @SerializedName("list")
    private List<DnsRecord> dnsList;

    public int errorCode() {
        return errorCode;
    }

    public List<DnsRecord> dnsList() {
        return dnsList;
    }
}
