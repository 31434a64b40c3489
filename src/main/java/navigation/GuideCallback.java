package navigation;

/**
 * Receiver that a navigation session attaches to a guide info snapshot (see data.GuideInfo).
 */
public interface GuideCallback {
}
