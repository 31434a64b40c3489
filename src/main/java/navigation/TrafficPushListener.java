package navigation;

/**
 * Receives the traffic data the engine is pushed.
 */
public interface TrafficPushListener {
}
