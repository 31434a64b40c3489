/*
 * Location source contract: listener, interval and delay setters, lifecycle calls, a
 * callback-based retrieval and a debug state dump.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

interface ILocationStrategy {
    void setUpdateListener(LocationUpdateInternalListener listener);
    void setIntervalMillis(long intervalMillis);
    void setDelayMillis(long delayMillis);
    void init();
    void start();
    void stop();
    void destroy();
    void retrieveLocation(LocConfessor.RetrieveLocationCallback callback);

    void dumpState(StringBuilder sb);
}
