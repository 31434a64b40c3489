package config;

/**
 * Navigation settings shared by every navigation manager.
 */
public final class NavConfig {
    /** How pass points are navigated; set through NavigationManager.setPassPointNavMode. */
    public static int passPointNavMode;

    private NavConfig() {
    }
}
