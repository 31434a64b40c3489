/*
 * Keeps one process-wide Callback for config updates in a static field; getCallback returns null
 * until setCallback runs, and each set replaces the last.
 */
package app.provider;

import push.PushConfigInfo;

public class CallbackHolder {

    public static Callback callback;

    public interface Callback {
        void onConfig(PushConfigInfo info);
    }

    public static Callback getCallback() {
        return callback;
    }

    public static void setCallback(Callback callback) {
        CallbackHolder.callback = callback;
    }
}
