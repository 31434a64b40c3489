// Stand-in for DRouter's service query (not served): looks up through serviceloader.ServiceLoader.
package service;

/** A query for the registered implementation of a service. */
public final class ServiceQuery<T> extends serviceloader.ServiceLoader<T> {
    private ServiceQuery(Class<T> service) {
        super(service, null);
    }

    public static <T> ServiceQuery<T> create(Class<T> service) {
        return new ServiceQuery<>(service);
    }
}
