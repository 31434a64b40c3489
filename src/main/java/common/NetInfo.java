package common;

/**
 * Last measured network facts.
 */
public final class NetInfo {
    /** Last TCP delay in ms as text, or a negative error code; written by TcpClient. */
    public static volatile String tcpDelay = "";

    private NetInfo() {
    }
}
