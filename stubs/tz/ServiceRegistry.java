// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package tz;

/** Looks up the registered implementation of a service. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static <T> serviceloader.ServiceLoader<T> lookup(Class<T> service) {
        return serviceloader.ServiceLoader.load(service);
    }
}
