// Stand-in for the fragment-container module (not served): it has nothing to start on this host.
package fragment;

import android.app.Application;

public final class FragmentContainerInitializer {

    private FragmentContainerInitializer() {
    }

    public static void init(Application app) {
    }
}
