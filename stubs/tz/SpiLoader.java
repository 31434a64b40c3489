// Stand-in for the service-registry SDK (not served): looks up through serviceloader.ServiceLoader.
package tz;

/** The registered implementations of a service. */
public final class SpiLoader<S> extends serviceloader.ServiceLoader<S> {
    private SpiLoader(Class<S> service) {
        super(service, null);
    }

    public static <S> SpiLoader<S> load(Class<S> service) {
        return new SpiLoader<>(service);
    }
}
