/*
 * A single shared instance with no state and no methods of its own besides getInstance.
 */
package com.didi.sdk.business.api;

/**
 * The request environment the sign-in module is given (see {@link RequestEnv}).
 */
public class RequestEnvProvider {
    private static final RequestEnvProvider INSTANCE = new RequestEnvProvider();

    public static RequestEnvProvider getInstance() {
        return INSTANCE;
    }
}
