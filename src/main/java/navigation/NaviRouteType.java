package navigation;

/**
 * The kind of route a navigation request or attach is about.
 */
public class NaviRouteType {
}
