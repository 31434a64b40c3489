// Stand-in for the hybrid engine (not served): exports native modules to pages and holds the global bridge hook.
package com.didi.onehybrid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import ub.BridgeRegistry;

/** The engine; the obfuscated static and instance names are the forms its callers use. */
public final class FusionEngine {
    private static final String TAG = "FusionEngine";
    private static final FusionEngine INSTANCE = new FusionEngine();
    private static volatile Context appContext;

    private final BridgeInvokeHook bridgeHook = new BridgeInvokeHook() {
        @Override
        public void onBeforeInvoke(InvokeMessage message) {
            Log.d(TAG, "before invoke " + message);
        }

        @Override
        public void onAfterInvoke(InvokeMessage message) {
            Log.d(TAG, "after invoke " + message);
        }
    };

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    public static FusionEngine sevenusirf() {
        return INSTANCE;
    }

    /** Exports a module class to pages under this name. */
    public static void sevenmjrxlzvq(String moduleName, Class<?> moduleClass) {
        BridgeRegistry.register(moduleName, moduleClass);
    }

    /** Whether the app is a debuggable build. */
    public static boolean sevenztaujmqix() {
        Context context = appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The application context, known once a web view of the engine was made. */
    public static Context sevenrbfxobrui() {
        return appContext;
    }

    public static void attach(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The global hook run around every native call. */
    public BridgeInvokeHook sevengrvhr() {
        return bridgeHook;
    }

    public BridgeInvokeHook getBridgeSetting() {
        return bridgeHook;
    }
}
