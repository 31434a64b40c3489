// Stand-in for the deferred-start module (not served): it has nothing to start on this host.
package deferred;

import android.app.Application;

public final class DeferredInitializer {

    private DeferredInitializer() {
    }

    public static void init(Application app) {
    }
}
