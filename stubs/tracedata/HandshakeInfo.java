// Stand-in for the call-trace data of the Rabbit network SDK (not served): the TLS version and cipher suite an attempt agreed on.
package tracedata;

import okhttp3.Handshake;

public class HandshakeInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public HandshakeInfo(Handshake handshake) {
        this.tlsVersion = handshake.tlsVersion().javaName();
        this.cipherSuite = handshake.cipherSuite().javaName();
    }
}
