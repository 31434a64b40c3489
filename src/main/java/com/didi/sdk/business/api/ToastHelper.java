/*
 * Forwards toasts to ToastHelper2 and spoken text to TtsFacade through one shared instance.
 */
package com.didi.sdk.business.api;

/**
 * Toasts (through {@link ToastHelper2}) and short spoken messages (through {@link TtsFacade}).
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    /**
     * An empty message shows nothing, since ToastHelper2 drops it.
     */
    public void showToast(String msg) {
        ToastHelper2.getInstance().showToast(msg);
    }

    /** The type (0 info) picks no other look: every toast shows as text. */
    public void showToast(String msg, int type) {
        ToastHelper2.getInstance().showToast(msg);
    }

    public void speak(String text) {
        // Always passes 0 as the second argument of TtsFacade.speak.
        TtsFacade.getInstance().speak(text, 0);
    }
}
