// Stand-in for the settings SDK's guard (not served): holds whether the driver's settings block power saving.
package settings;

public final class SettingsGuard {
    private static final SettingsGuard INSTANCE = new SettingsGuard();

    private volatile boolean blocked;

    private SettingsGuard() {
    }

    public static SettingsGuard getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** Called as the driver turns the blocking setting on or off. */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
