package navigation;

/**
 * Receives the texts the navigation engine speaks (NavigationEngine.setTtsListener).
 */
public interface TtsListener {
}
