/*
 * Static holder for the app-wide Context; getContext returns null until init runs.
 */
package sdk.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Context 管理全局对象
 *
 */
public class ContextHolder {

    public static Context context;


    public static Context getContext() {
        return context;
    }

    /**
     * 保存 ApplicationContext
     *
     * @param context context
     */
    public static void init(@NonNull Context context) {
        // Keeps the application Context, not the caller's, so the static field does not pin a
        // shorter-lived one.
        ContextHolder.context = context.getApplicationContext();
    }
}
