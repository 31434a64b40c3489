// Stand-in for the network detection SDK's settings (not served): ping and trace-route settings with their range checks.
package com.didi.one.netdetect.model;

/**
 * Intervals in seconds, timeouts in milliseconds, percentages of the devices that run a check.
 */
public class DetectionGroup {
    public int detectInterval;
    public int detecTimeout;
    public int pingCount;
    public int pingTimeout;
    public int trInterval;
    public int trPercent;
    public int pingOutputInterval;
    public int pingOutputPercent;

    /**
     * Brings each setting into its range: percentages into 0..100, counts, intervals and timeouts
     * to at least 1.
     */
    public void validate() {
        detectInterval = Math.max(1, detectInterval);
        detecTimeout = Math.max(1, detecTimeout);
        pingCount = Math.max(1, pingCount);
        pingTimeout = Math.max(1, pingTimeout);
        trInterval = Math.max(1, trInterval);
        pingOutputInterval = Math.max(1, pingOutputInterval);
        trPercent = Math.min(100, Math.max(0, trPercent));
        pingOutputPercent = Math.min(100, Math.max(0, pingOutputPercent));
    }
}
