// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package spi;

/** Loads the registered implementations of a provider type. */
public final class ProviderLoader {
    private ProviderLoader() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
