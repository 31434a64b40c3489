package navigation;

/**
 * Traffic state of the road ahead, as the engine reports it.
 */
public class TrafficStatus {
}
