/*
 * Default network settings: equal connect and read timeouts and a retry count of 10.
 */
package app.navi.route;

public class NetConfig {
    public int connectTimeout = 0x1388;
    public int readTimeout = 0x1388;
    public int retryCount = 10;
}
