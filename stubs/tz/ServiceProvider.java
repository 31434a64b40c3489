// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package tz;

/** Loads the registered implementation of a service. */
public final class ServiceProvider {
    private ServiceProvider() {
    }

    public static <T> serviceloader.ServiceLoader<T> load(Class<T> service) {
        return serviceloader.ServiceLoader.load(service);
    }
}
