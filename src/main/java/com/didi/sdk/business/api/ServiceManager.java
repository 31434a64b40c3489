/*
 * Turns an interface name into its registered implementation through the service registry.
 */
package com.didi.sdk.business.api;

/**
 * Finds a registered service by the name of its interface.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** The implementation of the interface of the name, or null when none is registered. */
    public Object getService(String name) {
        try {
            // The name must be fully qualified for Class.forName; an unknown class gives null
            // instead of an exception.
            return serviceloader.ServiceLoader.load(Class.forName(name)).get();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
