package components;

import android.app.Application;

import router.Router;

/**
 * Readies the app's components at start: the router the components find each other through.
 */
public final class ComponentInitializer {

    private ComponentInitializer() {
    }

    public static void init(Application app) {
        Router.init(app);
    }
}
