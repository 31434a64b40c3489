package listener;

/**
 * Told of navigation events by a navigation controller (see app.navi.NaviController#addListener).
 */
public interface NaviEventListener {
}
