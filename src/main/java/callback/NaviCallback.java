package callback;

/**
 * Told of navigation events by a navigation engine (see navi.bridge.NaviWrapper).
 */
public interface NaviCallback {
}
