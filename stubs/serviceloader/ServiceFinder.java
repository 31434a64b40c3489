// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package serviceloader;

/** Finds a registered implementation of a service, by alias or among all. */
public class ServiceFinder<T> {
    private final ServiceLoader<T> loader;

    private ServiceFinder(ServiceLoader<T> loader) {
        this.loader = loader;
    }

    public static <T> ServiceFinder<T> byAlias(Class<T> service, String alias) {
        return new ServiceFinder<>(ServiceLoader.load(service, alias));
    }

    public static <T> ServiceFinder<T> byServiceLoader(Class<T> service) {
        return new ServiceFinder<>(ServiceLoader.load(service));
    }

    /** The first registered implementation, or null. */
    public T get() {
        return loader.get();
    }
}
