// Stand-in for the on-device inference SDK used by VDR (native, not served): its model versions.
package com.didi.aoe.didivdr;

public final class AoeSDK {
    public enum Version {
        NINTH_MODEL,
        TENTH_MODEL
    }

    private AoeSDK() {
    }
}
