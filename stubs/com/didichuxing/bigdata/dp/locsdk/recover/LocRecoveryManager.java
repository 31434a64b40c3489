// Stand-in for the location SDK's recovery manager (not served): its recovery strategies.
package com.didichuxing.bigdata.dp.locsdk.recover;

public final class LocRecoveryManager {
    public enum RecoveryStrategy {
        RESTART,
        DEGRADE
    }

    private LocRecoveryManager() {
    }
}
