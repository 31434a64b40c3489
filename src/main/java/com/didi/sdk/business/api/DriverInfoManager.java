/*
 * Asks BusinessEnv for its session on every call and keeps no copy. A session whose isValid is
 * false comes back as null, so callers check for null instead of checking validity.
 */
package com.didi.sdk.business.api;

/**
 * The signed-in driver's info: the session of {@link BusinessEnv}, or null when nobody is
 * signed in.
 */
public class DriverInfoManager {

    private static final DriverInfoManager INSTANCE = new DriverInfoManager();

    public static DriverInfoManager getInstance() {
        return INSTANCE;
    }

    public BusinessEnv.Session getDriverInfo() {
        BusinessEnv.Session session = BusinessEnv.getInstance().getSession();
        return session.isValid() ? session : null;
    }
}
