package navigation;

/**
 * Told when a navigation controller changes its route.
 */
public interface RouteChangeListener {
}
