// Stand-in for the identity SDK registry (not served): keeps the exit listeners of the registered SDKs.
package gz;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkRegistry {
    /** Told when the SDK's page is left without a result. */
    public interface ExitListener {
        void onExit();
    }

    private static final List<ExitListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SdkRegistry() {
    }

    public static void register(ExitListener listener) {
        LISTENERS.add(listener);
    }
}
