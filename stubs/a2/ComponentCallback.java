// Stand-in for the safety flow framework (not served): told a component's result (0 done, other codes failed).
package a2;

import android.os.Bundle;

public interface ComponentCallback {
    void notifyResult(int code, Bundle data);
}
