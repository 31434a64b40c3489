// Stand-in for the teemo network SDK's NAT64 prefix discovery (not served): the link's own prefix, else the RFC 7050 lookup of ipv4only.arpa.
package com.didiglobal.teemo.ipstack;

import android.net.IpPrefix;
import android.net.LinkProperties;
import android.os.Build;

import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * Finds the /96 NAT64 prefix of a network. The prefix is written as the first six groups of
 * the IPv6 address with a trailing ':' (e.g. "64:ff9b:0:0:0:0:"), so that appending two groups
 * of an IPv4 address gives the synthesised address.
 */
public class Nat64PrefixUtil {
    /** The host DNS64 answers with synthesised addresses (RFC 7050). */
    public static final String IPV4_ONLY_HOST = "ipv4only.arpa";
    /** The well-known IPv4 addresses of that host, 192.0.0.170 and 192.0.0.171. */
    private static final byte[][] WELL_KNOWN = {{(byte) 192, 0, 0, (byte) 170}, {(byte) 192, 0, 0, (byte) 171}};

    private String prefix = "";
    private String message = "";

    public boolean detect(LinkProperties properties) {
        prefix = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && properties != null && properties.getNat64Prefix() != null) {
            IpPrefix linkPrefix = properties.getNat64Prefix();
            if (linkPrefix.getPrefixLength() != 96) {
                message = "link prefix length " + linkPrefix.getPrefixLength() + " not supported";
                return false;
            }
            prefix = format(linkPrefix.getRawAddress());
            message = "link";
            return true;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(IPV4_ONLY_HOST)) {
                if (address instanceof Inet6Address && isSynthesised(address.getAddress())) {
                    prefix = format(address.getAddress());
                    message = "dns64";
                    return true;
                }
            }
            message = "no synthesised address for " + IPV4_ONLY_HOST;
        } catch (Exception e) {
            message = "lookup failed: " + e.getMessage();
        }
        return false;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getMessage() {
        return message;
    }

    private static boolean isSynthesised(byte[] address) {
        for (byte[] v4 : WELL_KNOWN) {
            boolean same = true;
            for (int i = 0; i < 4; i++) {
                same &= address[12 + i] == v4[i];
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    private static String format(byte[] address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            text.append(Integer.toHexString(((address[i] & 0xff) << 8) | (address[i + 1] & 0xff))).append(':');
        }
        return text.toString();
    }
}
