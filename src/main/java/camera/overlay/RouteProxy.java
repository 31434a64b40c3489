package camera.overlay;

/**
 * One route as the route engine lists it.
 */
public class RouteProxy {
}
