/*
 * Gives the business modules one process-wide clock and polling setting, reached through either of
 * two equivalent static getters. Both services are created once with the singleton and hold no
 * state of their own. Every time stamp is read fresh from the device clock.
 */
package com.didi.sdk.business.api;

/**
 * Business-wide services: the clock that stamps messages and the order-state polling setting.
 */
public class BusinessApi {

    /** Seconds between two order-state queries while serving. */
    public static final long DEFAULT_ORDER_STATE_QUERY_INTERVAL = 60L;

    /**
     * Built when the class loads, so both getters return the same object and never return null.
     */
    private static final BusinessApi INSTANCE = new BusinessApi();

    private final TimeService timeService = new TimeService();
    private final Config config = new Config();

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static BusinessApi instance() {
        return INSTANCE;
    }

    public TimeService getTimeService() {
        return timeService;
    }

    public TimeService timeService() {
        return timeService;
    }

    public Config getConfig() {
        return config;
    }

    /** The activity class that the activity stack skips; this app has none. */
    public Class<?> getExcludedActivityClass() {
        return null;
    }

    /** The device clock in seconds. */
    public static class TimeService {

        public long getCurrentTimeSeconds() {
            // Integer division drops the milliseconds, so 1999 ms gives 1 and 2000 ms gives 2.
            return System.currentTimeMillis() / 1000;
        }

        public long nowSeconds() {
            return getCurrentTimeSeconds();
        }
    }

    public static class Config {

        /** Seconds between order-state queries. */
        public long getOrderStateQueryInterval() {
            // A constant, whatever the server or the driver's state, so every caller polls at the
            // same 60-second pace.
            return DEFAULT_ORDER_STATE_QUERY_INTERVAL;
        }
    }
}
