package navigation;

/**
 * Reply channel of a custom navigation event (see NaviEvents#onCustomEvent).
 */
public interface EventHandler {
}
