package navigation;

/**
 * Hands out the AppLog that the navigation code writes to.
 */
public interface SessionProvider {
    AppLog getLog();
}
