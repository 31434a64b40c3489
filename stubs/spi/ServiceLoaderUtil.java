// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package spi;

/** Loads the registered implementations of a service. */
public final class ServiceLoaderUtil {
    private ServiceLoaderUtil() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
