package common;

import android.app.Application;

/**
 * Holds the Application given at start-up; null until setApplication is called.
 */
public final class ApplicationHolder {
    private static volatile Application application;

    private ApplicationHolder() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
