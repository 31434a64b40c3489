/*
 * Pops a fragment's back stack right away, but only when its FragmentManager exists and has not
 * saved state; otherwise it logs or returns without doing anything.
 */
package app.util3;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    public static void popBackStackSafely(@NonNull Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // A fragment not associated with a manager yields null, so the call does nothing.
        if (fragmentManager == null) {
            return;
        }

        // Popping after state is saved throws IllegalStateException, so that case only logs.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        } else {
            LogUtils.logDebug("cannot close " + fragment + ", cause state saved!!!");
        }
    }


}
