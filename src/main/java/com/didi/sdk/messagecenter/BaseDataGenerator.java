/*
 * Adapts BaseDeviceInfo to DataGeneratorService: login state comes from isLoggedIn, while district
 * and province are always empty text.
 */
package com.didi.sdk.messagecenter;

import generator.DataGeneratorService;

/**
 * The session and device the message center's push account is connected with: the app gives the
 * session (DataGeneratorService), BaseDeviceInfo the device.
 */
public abstract class BaseDataGenerator extends BaseDeviceInfo implements DataGeneratorService {

    @Override
    public boolean isLogin() {
        return isLoggedIn();
    }

    @Override
    public String getDistrict() {
        return "";
    }

    @Override
    public String getProvince() {
        return "";
    }
}
