// Stand-in for the face SDK's entry (not served): the callback type that a face detection answers through.
package com.didichuxing.diface;

import com.didichuxing.diface.core.DiFaceResult;

public final class DiFace {
    private DiFace() {
    }

    /** Told the outcome of a face detection. */
    public interface IDiFaceCallback {
        void onResult(DiFaceResult result);
    }
}
