/*
 * Passes the LocationSwitchManager to SwitchState and keeps it in a public final field for
 * subclasses. Entering the state calls the subclass's execute.
 */
package app.pellavan;

/**
 * A location-switch state whose entry runs execute.
 */
public abstract class PellaVanState extends SwitchState {
    public final LocationSwitchManager locationSwitchManager;

    public PellaVanState(LocationSwitchManager locationSwitchManager) {
        super(locationSwitchManager);
        this.locationSwitchManager = locationSwitchManager;
    }

    public abstract void execute();

    @Override
    public void enter() {
        execute();
    }
}
