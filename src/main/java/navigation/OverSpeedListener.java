package navigation;

/**
 * Told when the driver goes over the speed limit (NavigationEngine.setOverSpeedListener).
 */
public interface OverSpeedListener {
}
