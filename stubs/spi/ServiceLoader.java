// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package spi;

/** The registered implementations of a service. */
public final class ServiceLoader<S> extends serviceloader.ServiceLoader<S> {
    private ServiceLoader(Class<S> service) {
        super(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service);
    }
}
