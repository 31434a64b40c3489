// Stand-in for the location SDK's business state (not served).
package com.didichuxing.bigdata.dp.locsdk.biz;

public enum BizState {
    IDLE,
    ONLINE,
    SERVING
}
