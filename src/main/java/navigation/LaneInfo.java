package navigation;

/**
 * Lane option the engine reports when the driver changes a navigation option.
 */
public class LaneInfo {
}
