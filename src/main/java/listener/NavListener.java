package listener;

/**
 * Receives the navigation engine's events; NavigationManager hands it to the engine.
 */
public interface NavListener {
}
