// Stand-in for the Rabbit SDK (not served): statistics of a call carried over Rabbit's own long-connection transport. That transport is not rebuilt, so no call is ever tracked by it and HTTP timings come from the call's own events.
package com.didiglobal.rabbit.stat;

public class TransCall {
    private long startTime;
    private boolean tracked;
    private boolean attempted;
    private String stageName = "";
    private long requestBodyTime;
    private long responseTime;

    /** Start time of the call. */
    public void sevenmgzea(long startTime) {
        this.startTime = startTime;
    }

    /** Whether the transport tracked this call. */
    public boolean sevenmfeasx() {
        return tracked;
    }

    /** Whether the transport made an attempt of its own. */
    public boolean sevenmgqlk() {
        return attempted;
    }

    /** Name of the stage the transport reached. */
    public String sevenrhxnjjmm() {
        return stageName;
    }

    /** Request body time in ms. */
    public long sevenvcclib() {
        return requestBodyTime;
    }

    /** Response time in ms. */
    public long sevenlmrzxps() {
        return responseTime;
    }

    /** Stages as JSON, offsets from {@code baseTime}. */
    public String sevenbjlrh(long baseTime) {
        return "{\"" + stageName + "\":" + (startTime - baseTime) + "}";
    }
}
