/*
 * Declares where the embedded SDKs read app type, app name, client id and pay host.
 */
package com.didi.sdk.business.api;

/**
 * The app's parameters handed to the embedded SDKs (pay and the like).
 */
public class SdkParams {
    /** Supplies the parameters; read on each use, so later changes are picked up. */
    public interface Provider {
        int getAppType();

        String getAppName();

        String getClientId();

        String getPayHost();
    }
}
