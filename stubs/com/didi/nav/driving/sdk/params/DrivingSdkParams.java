// Stand-in for the self-driving SDK's parameters (navigation engine, not rebuilt): the user the SDK works for is the app info handed to DrivingParams.
package com.didi.nav.driving.sdk.params;

import app.driverapi.AppInfoProvider;

public class DrivingSdkParams {

    private static final DrivingSdkParams INSTANCE = new DrivingSdkParams();

    public static DrivingSdkParams getInstance() {
        return INSTANCE;
    }

    public AppInfoProvider getUserSdk() {
        return DrivingParams.get().getAppInfo();
    }
}
