package callback;

/**
 * Answer of a PoiAddressService call, typed by its reply.
 */
public interface PoiCallback<T> {
}
