/*
 * Empty startup hook for the fragment-container module: init takes the Application and does
 * nothing, so calling it any number of times has no effect.
 */
package fragment;

import android.app.Application;

/**
 * The start of the fragment-container module. No file of the tree shows a fragment container to
 * set up: the pages open their fragments themselves (e.g. OrderServingActivity through its fragment
 * manager, OrderSelectorActivity through OrderSelectorFragmentFactory), so there is nothing to start.
 */
public final class FragmentContainerInitializer {

    private FragmentContainerInitializer() {
    }

    public static void init(Application app) {
    }
}
