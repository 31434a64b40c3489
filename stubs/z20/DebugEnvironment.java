// Stand-in for the eID reader SDK (not served): the test cloud a debug run reads cards through; held for the reader.
package z20;

public final class DebugEnvironment {
    public static String appId;
    public static String host;
    public static int port;
    public static int timeout;

    private DebugEnvironment() {
    }

    public static synchronized void configure(String appId, String host, int port, int timeout) {
        DebugEnvironment.appId = appId;
        DebugEnvironment.host = host;
        DebugEnvironment.port = port;
        DebugEnvironment.timeout = timeout;
    }
}
