package callback;

/**
 * Asked by a navigation engine for the latest location.
 */
public interface LatestLocationListener {
}
