/*
 * Scans every network interface that is up and not loopback, and returns true at the first IPv6
 * address that is neither link-local nor loopback.
 */
package app.support;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Whether this device has an IPv6 address that can reach beyond its link.
 */
public class Ipv6Support {

    public static boolean isIpv6Supported() {
        try {
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            // No interfaces at all counts as no IPv6.
            if (networks == null) {
                return false;
            }
            for (NetworkInterface network : Collections.list(networks)) {
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    // Site-local and unique-local addresses pass this test; for example, fd00::1
                    // gives true.
                    if (address instanceof Inet6Address && !address.isLinkLocalAddress()
                            && !address.isLoopbackAddress()) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // An error while listing interfaces or reading their state counts as no support
            // instead of propagating.
            return false;
        }
        return false;
    }
}
