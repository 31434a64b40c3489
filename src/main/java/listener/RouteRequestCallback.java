package listener;

/**
 * Answer of a navigation controller's route request.
 */
public interface RouteRequestCallback {
}
