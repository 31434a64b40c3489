/*
 * Base for the display states: each state keeps its manager and applies itself to the map and
 * engine in enter.
 */
package app.pellavan;

public abstract class SwitchState {
    public final LocationSwitchManager manager;

    public SwitchState(final LocationSwitchManager manager1) {
        this.manager = manager1;
    }

    public abstract void enter();
}
