// Stand-in for the location trace SDK's source names (not served).
package com.didichuxing.bigdata.dp.locsdk.trace.data;

public enum ETraceSource {
    gps,
    flp,
    nlp,
    bluetooth
}
