// Stand-in for the background-service SDK (not served): this build starts no background services, so there are none to stop.
package service;

/** Stops the SDK's background services. */
public final class BackgroundServiceManager {
    private static final BackgroundServiceManager INSTANCE = new BackgroundServiceManager();

    private BackgroundServiceManager() {
    }

    public static BackgroundServiceManager getInstance() {
        return INSTANCE;
    }

    /** Stops every running background service of the SDK; none is started in this build. */
    public void stop() {
    }
}
