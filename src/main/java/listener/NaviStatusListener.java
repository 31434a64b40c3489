package listener;

/**
 * Told when a navigation controller's status changes.
 */
public interface NaviStatusListener {
}
