package deferred;

import android.app.Application;

/**
 * The start of the modules that are readied off the main thread after launch. No file of the tree
 * names a module that waits for this point, so there is nothing to start.
 */
public final class DeferredInitializer {

    private DeferredInitializer() {
    }

    public static void init(Application app) {
    }
}
