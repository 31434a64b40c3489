/*
 * Returns the network type as a free-form string; no fixed values are defined here.
 */
package platform.api;

/**
 * The kind of network the device is on.
 */
public interface NetworkProvider {
    String getNetworkType();
}
