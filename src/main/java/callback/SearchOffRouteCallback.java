package callback;

/**
 * Told by a navigation engine of the route searches after leaving the route.
 */
public interface SearchOffRouteCallback {
}
