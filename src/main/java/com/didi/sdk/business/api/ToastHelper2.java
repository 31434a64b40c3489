/*
 * Shows short text toasts on the application context and reads the toast style from the config
 * manager's item. Every show call funnels into one private method that drops empty text and moves
 * the toast to the main thread when needed; showToast, showSuccess and showError look the same.
 */
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Shows short toasts from any thread (they are posted to the main thread). Empty messages are
 * dropped.
 */
public class ToastHelper2 {
    private static final ToastHelper2 INSTANCE = new ToastHelper2();

    /**
     * Bound to the main looper, so posted toasts run on the main thread whatever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ToastHelper2 getInstance() {
        return INSTANCE;
    }

    public static ToastHelper2 instance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        show(msg);
    }

    public void showSuccess(String msg) {
        show(msg);
    }

    public void showError(String msg) {
        show(msg);
    }

    /** The toast look: the app's style item (1: the KF look), or null when none is set. */
    public Config getConfig() {
        ConfigItem item = ConfigManager.getInstance().getConfigItem();
        // A new Config is made on each call from the item's current value.
        return item == null ? null : new Config(item.getValue());
    }

    /** Tells the driver that the order was paid. */
    public void onPaySuccess(String orderId) {
        show("Payment succeeded");
    }

    private void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = () -> Toast.makeText(HHDriverApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once, in order with the caller; elsewhere it shows
        // later, when the posted task runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    /** The toast settings: style 1 picks the KF icon set. */
    public static class Config {
        private final int style;

        public Config(int style) {
            this.style = style;
        }

        public int getStyle() {
            return style;
        }
    }
}
