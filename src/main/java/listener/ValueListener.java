/*
 * Callback contract, discovered as a service provider, receiving one string key per value.
 */
package listener;

@spi.ServiceProvider
public interface ValueListener {
    void onValue(String key);
}
