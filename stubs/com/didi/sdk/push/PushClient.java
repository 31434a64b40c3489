// Stand-in for the push SDK's client (not served): the local IP stack check, from the addresses of the device's network interfaces.
package com.didi.sdk.push;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    /**
     * 0 none, 1 IPv4, 2 IPv6, 3 both: which address families the up, non-loopback interfaces hold
     * addresses of that can reach other networks (link-local ones do not count).
     */
    public int localIPStackDetect() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    v4 |= address instanceof Inet4Address;
                    v6 |= address instanceof Inet6Address;
                }
            }
        } catch (SocketException | NullPointerException e) {
            return 0;
        }
        return (v4 ? 1 : 0) | (v6 ? 2 : 0);
    }
}
