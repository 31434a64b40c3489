/*
 * Holds no token itself; every getToken call reads it anew from BusinessEnv, so a token changed
 * after sign-in is seen at once.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in driver's credentials, from {@link BusinessEnv}.
 */
public class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return BusinessEnv.getInstance().getToken();
    }
}
