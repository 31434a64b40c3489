/*
 * Provides a lazily created singleton whose init hands session setup to ThreadUtils.post instead
 * of running it on the calling thread.
 */
package f7;

import android.content.Context;

import h7.SessionManager;

import i7.ThreadUtils;

/**
 * 应用层初始化
 *
 */
public class AppInitializer {

    public static class InstanceHolder {
        public static AppInitializer INSTANCE = new AppInitializer();
    }

    public static AppInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The context is captured by the posted Runnable, so SessionManager.init receives it only when
     * that task runs, not when init returns.
     */
    public void init(final Context context) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SessionManager.getInstance().init(context);
            }
        });

    }
}
