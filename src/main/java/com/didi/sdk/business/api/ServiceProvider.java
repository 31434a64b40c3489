/*
 * Holds one TimeService for the whole app and hands out the same instance each time.
 */
package com.didi.sdk.business.api;

/**
 * Services of the business platform reached through one holder; for now the time service.
 */
public final class ServiceProvider {

    private static final ServiceProvider INSTANCE = new ServiceProvider();

    private final TimeService timeService = new TimeService();

    public static ServiceProvider getInstance() {
        return INSTANCE;
    }

    public TimeService getTimeService() {
        return timeService;
    }

    /** Server clock relative to the device clock. No server clock is synced in this build (the
     * backend is a host outside the app), so the device clock counts as server time. */
    public static final class TimeService {
        public long getServerTimeOffset() {
            // Always 0, so a device time of 1000 ms plus this offset stays 1000 ms.
            return 0L;
        }
    }
}
