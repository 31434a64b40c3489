// Stand-in for DRouter's service query (not served): looks up through serviceloader.ServiceLoader.
package z0;

/** A query for the registered implementation of a service, optionally under an alias. */
public final class sevengrvhr_2<T> {
    private final Class<T> service;
    private String alias;

    private sevengrvhr_2(Class<T> service) {
        this.service = service;
    }

    public static <T> sevengrvhr_2<T> sevengrvhr(Class<T> service) {
        return new sevengrvhr_2<>(service);
    }

    public sevengrvhr_2<T> sevengcrszp(String alias) {
        this.alias = alias;
        return this;
    }

    /** The first matching implementation, or null. */
    public T sevenghhjmhuqj() {
        return serviceloader.ServiceLoader.load(service, alias).get();
    }
}
