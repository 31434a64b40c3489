package app.maptrack;

/**
 * Implemented by the page that owns the shared address view state (see AddressViewState).
 */
public interface ViewStateListener {
}
