// Stand-in for the location SDK's business state listener (not served).
package com.didichuxing.bigdata.dp.locsdk.biz;

public interface BizStateListener {
    void onStateChanged(BizState state, String from, String to);
}
