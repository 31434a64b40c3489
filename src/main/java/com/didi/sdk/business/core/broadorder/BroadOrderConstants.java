package com.didi.sdk.business.core.broadorder;

/**
 * Groups constants for broadcast-order code: retry, polling, timeout and batch values, response
 * codes, grab scene codes and product ids. Interface fields are implicitly public static final.
 */
public interface BroadOrderConstants {
    long retryIntervalSeconds = 3;
    int maxAttempts = 6;
    /**
     * In milliseconds, while retryIntervalSeconds is in seconds; both equal 3 seconds.
     */
    long pollIntervalMillis = 3 * 1000;
    int pollCount = 3;
    long timeoutMillis = 15 * 1000;
    long batchSize = 8;

    interface HttpResponseCode {
        int code15005 = 15005;
        int code15002 = 15002;
        int code15011 = 15011;
        int codeNegative10003 = -10003;
        int code0 = 0;
        int code15101 = 15101;
        int code15100 = 15100;
        /**
         * Has the same value as code15011.
         */
        int code15011Alt = 15011;
        int code15004 = 15004;
    }

    interface GrabScene {
        int sceneCode0 = 0;
        int sceneCode1 = 1;
        int sceneCode3 = 3;
        /**
         * Has the same value as sceneCode1.
         */
        int sceneCode1Alt = 1;
    }

    interface BaseProductId {
        String productIdBase = "3";
        String productIdSecond = "15";
        String productIdThird = "11";
    }
}
