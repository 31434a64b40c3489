// Stand-in for the push SDK's client (not served): the local IP stack check, from the addresses of the device's network interfaces, and the options of the open link.
package com.didi.sdk.push;

import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.TPushConnParams;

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

    /** The options of the link: the token it was opened with (null before it is). */
    public Option getOption() {
        TPushConnParams params = TPushManager.getInstance().getConnParams();
        return new Option(params == null ? null : params.token);
    }

    /** The options a link is opened with. */
    public static final class Option {
        private final String token;

        Option(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
