// Stand-in for the DMC push SDK's listener loader (not served): the implementations registered in META-INF/services.
package loader;

public final class DmcLoader {
    private DmcLoader() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        return serviceloader.ServiceLoader.load(service);
    }
}
