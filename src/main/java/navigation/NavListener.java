package navigation;

/**
 * Receives navigation events from the navigation engine (NavigationEngine.addListener).
 */
public interface NavListener {
}
