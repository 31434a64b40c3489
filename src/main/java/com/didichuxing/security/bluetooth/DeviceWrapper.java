/*
 * Passes each property read straight to the wrapped platform device, with no caching here. The
 * lint check for a missing permission is suppressed, so callers must make sure the Bluetooth
 * permission is granted before calling the getters.
 */
package com.didichuxing.security.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

/**
 * Reads the properties of a found Bluetooth device.
 */
@SuppressLint("MissingPermission")
public class DeviceWrapper {
    /**
     * Every getter dereferences this field, so it must not be null.
     */
    public final BluetoothDevice device;

    public DeviceWrapper(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        return device.getName();
    }

    public String getAlias() {
        return device.getAlias();
    }

    public int getBondState() {
        return device.getBondState();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getType() {
        return device.getType();
    }

    public BluetoothClass getBluetoothClass() {
        return device.getBluetoothClass();
    }
}
