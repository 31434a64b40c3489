// Stand-in for the service-locator SDK (not served): looks up through serviceloader.ServiceLoader.
package locator;

/** Finds the registered implementation of a service. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> serviceloader.ServiceLoader<T> getService(Class<T> service) {
        return serviceloader.ServiceLoader.load(service);
    }
}
