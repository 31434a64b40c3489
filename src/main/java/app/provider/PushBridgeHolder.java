/*
 * Stores one static PushBridge that can initialise push, report whether a Context supports it and
 * build a parameter map; getBridge returns null until setBridge runs.
 */
package app.provider;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the registered {@link PushBridge}.
 */

public class PushBridgeHolder {

    public static PushBridge bridge;

    public interface PushBridge {
        void init(Context context);

        boolean isSupported(Context context);

        HashMap<String, Object> getParams(Context context);
    }

    public static PushBridge getBridge() {
        return bridge;
    }

    public static void setBridge(PushBridge bridge) {
        PushBridgeHolder.bridge = bridge;
    }
}
