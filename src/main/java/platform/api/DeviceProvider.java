/*
 * Three string getters for brand, model and OS; the interface sets no format for any of them.
 */
package platform.api;

/**
 * The device as the push link reports it.
 */
public interface DeviceProvider {
    String getBrand();

    String getModel();

    String getOS();
}
