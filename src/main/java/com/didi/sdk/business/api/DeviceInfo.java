/*
 * Reads device facts on each call rather than caching them. The device id is passed on from
 * DeviceInfoProvider.
 */
package com.didi.sdk.business.api;

import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device: model, language and the device id of {@link DeviceInfoProvider}.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static DeviceInfo instance() {
        return INSTANCE;
    }

    public String getModel() {
        // The model name the platform reports in Build.MODEL.
        return Build.MODEL;
    }

    public String getLanguage() {
        // The language code of the current default locale, so a change of the device language
        // shows on the next call.
        return Locale.getDefault().getLanguage();
    }

    /** The installation's device id stands in for the IMEI, which apps cannot read. */
    public String getImei() {
        return DeviceInfoProvider.getInstance().getDeviceId();
    }
}
