// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package tz;

/** Finds the registered implementation of a service. */
public final class ServiceFinder<T> extends serviceloader.ServiceLoader<T> {
    private ServiceFinder(Class<T> service) {
        super(service, null);
    }

    public static <T> ServiceFinder<T> find(Class<T> service) {
        return new ServiceFinder<>(service);
    }
}
