// Stand-in for the trace SDK's fused-location helper (not served).
package com.ddtaxi.common.tracesdk;

public class TraceFlpHelper {
}
