/*
 * init only forwards the Application to BitmapScaler.init; the class keeps no state and cannot be
 * instantiated.
 */
package navigation;

import android.app.Application;

import navi.util.BitmapScaler;

/**
 * Readies navigation at start: the scale of its icons for this screen's density.
 */
public final class NavigationInitializer {

    private NavigationInitializer() {
    }

    public static void init(Application app) {
        BitmapScaler.init(app);
    }
}
