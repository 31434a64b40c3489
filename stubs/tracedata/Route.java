// Stand-in for the call-trace data of the Rabbit network SDK (not served): where an attempt connected.
package tracedata;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

public class Route {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress address;
    /** The connection was newly made for this attempt, not taken from the pool. */
    public final boolean realNew;

    public Route(Connection connection, boolean realNew) {
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        this.address = connection.route().socketAddress().getAddress();
        this.realNew = realNew;
    }

    public Route(Proxy proxy, Protocol protocol, InetAddress address) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.address = address;
        this.realNew = false;
    }
}
