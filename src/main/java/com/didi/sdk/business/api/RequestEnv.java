/*
 * Reports the request environment as the host ServerConfig gives, read afresh on each getEnv call.
 */
package com.didi.sdk.business.api;

/**
 * The server environment requests go to: the base address of the app's API server.
 */
public class RequestEnv {
    private static final RequestEnv INSTANCE = new RequestEnv();

    public static RequestEnv getInstance() {
        return INSTANCE;
    }

    public String getEnv() {
        return ServerConfig.getInstance().getHost();
    }
}
