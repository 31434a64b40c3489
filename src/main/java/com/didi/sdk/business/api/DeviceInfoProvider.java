/*
 * Keeps one random id for each installation. init reads the id from a private settings file; when
 * none is saved, it makes a UUID and writes it back. getDeviceId runs init lazily through the app
 * context. Both methods lock the single instance, so two first calls at once cannot make two
 * different ids.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives this installation a device id, made once and kept in the app's settings, since the
 * hardware ids are closed to apps.
 */
public class DeviceInfoProvider {

    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private String deviceId;

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the field already holds the id, so later
            // reads in this process do not wait for the disk.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    /** The device id, made on first use when init has not run yet. */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            init(AppContextHolder.getInstance().getAppContext());
        }
        return deviceId;
    }
}
