// Stand-in for the SDK's thread helper (not served): the main-thread handler.
package ez;

import android.os.Handler;

public final class HandlerProvider {

    private HandlerProvider() {
    }

    public static Handler getHandler() {
        return ThreadUtil.getMainHandler();
    }
}
