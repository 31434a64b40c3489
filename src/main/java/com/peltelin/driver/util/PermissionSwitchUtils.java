/*
 * Only a holder for the enum of location switch states; the class itself cannot be created.
 */
package com.peltelin.driver.util;

/**
 * Location switch states of the device, as the location settings page reports them.
 */
public final class PermissionSwitchUtils {

    private PermissionSwitchUtils() {
    }

    /**
     * Three states only: there is none for both providers on, and the constants carry no values.
     */
    public enum PermissionSwitchState {
        /** Location off. */
        LOCATION_SWITCH_OFF,
        /** Location on with the GPS provider only. */
        LOCATION_SWITCH_GPS_ONLY,
        /** Location on with the network provider only (power-save mode). */
        LOCATION_SWITCH_NETWORK_ONLY
    }
}
