package camera.overlay;

/**
 * One planned route the navigation engine holds; a plan can be made the active one.
 */
public class RoutePlan {
}
