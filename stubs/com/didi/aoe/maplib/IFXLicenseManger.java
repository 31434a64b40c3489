// Stand-in for the inference SDK's model licence manager (not served): no licence is held here, so no model passes.
package com.didi.aoe.maplib;

import android.content.Context;

public final class IFXLicenseManger {
    private static IFXLicenseManger instance;

    private IFXLicenseManger() {
    }

    public static synchronized IFXLicenseManger o(Context context) {
        if (instance == null) {
            instance = new IFXLicenseManger();
        }
        return instance;
    }

    /** Whether the licence may be checked online. */
    public void sevenrhxnjjmm(boolean online) {
        // no licence server to ask here
    }

    /** Verifies the licence of the model file; without a licence server nothing is licensed. */
    public boolean q(String modelPath) {
        return false;
    }
}
