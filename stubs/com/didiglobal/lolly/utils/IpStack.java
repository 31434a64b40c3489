// Stand-in for the lolly HttpDNS SDK (not served): the IP stacks a network can have (DAUL = both, spelt as called).
package com.didiglobal.lolly.utils;

public enum IpStack {
    NONE, IPV4, IPV6, DAUL
}
