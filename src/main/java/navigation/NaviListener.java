package navigation;

/**
 * Told of navigation events by a navigation map controller (see app.navi.NaviMapController).
 */
public interface NaviListener {
}
