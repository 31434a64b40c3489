package navigation;

/**
 * Hands out the AppLog that the navigation code writes to and the session's latest fix.
 */
public interface SessionProvider {
    AppLog getLog();

    /** The session's latest fix; null when there is none. */
    LocationInfo2 getLocation();
}
