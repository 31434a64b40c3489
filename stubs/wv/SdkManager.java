// Stand-in for the identity-collect SDK's entry (not served): a run goes through CollectManager (the collect server
// stand-in); the SDK pushes no info of its own in this build.
package wv;

import android.content.Context;

import com.didi.safety.onesdk.OneSdkParam;

import app.jalnovel.JalnoVelManager;
import if_.Listener;
import re.CollectCallback;

public final class SdkManager {

    private SdkManager() {
    }

    public static void init(Context context) {
        JalnoVelManager.init(context);
    }

    public static void collect(OneSdkParam param, CollectCallback callback) {
        CollectManager.collect(param, callback);
    }

    /** This build's SDK has no info to push, so the listener is never called. */
    public static void registerListener(Listener listener) {
    }
}
