/*
 * Shared string constants for a host key, a vendor and a secret.
 */
package uf0;

public interface ConfigKeys {
    public static final String HOST_KEY = "host_key";
    public static final String VENDOR = "samplevendor";
    public static final String SECRET = "YOUR_SECRET";
}
