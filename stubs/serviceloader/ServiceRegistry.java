// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package serviceloader;

import java.util.List;

/** Lists the registered implementations of a service. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static <S> List<S> getServices(Class<S> service) {
        return ServiceLoader.load(service).list();
    }
}
