/*
 * Checks that lifecycle modules run when the app starts and terminates. RecordingModule and
 * Listener write into EVENTS, keyed by Application, so each test reads only the events of the app
 * instance it uses. The first test launches the app and expects a single module onCreate. The
 * second calls onTerminate directly with an extra listener added and expects the module to be told
 * before that listener.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.LifecycleCallbacks;
import com.didi.sdk.business.api.LifecycleManager;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * S1: the app started from its launcher runs the lifecycle modules listed in META-INF/services
 * (here a module listed by the test resources, loaded after DriverApplicationDelegate: it records
 * only if the delegate's onCreate finished).
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleModulesTest {

    /** What each application's lifecycle did to the module, in order. */
    static final Map<Application, List<String>> EVENTS = new ConcurrentHashMap<>();

    /**
     * Public and static with an implicit no-arg constructor, so it can be built by name from the
     * services listing.
     */
    public static class RecordingModule extends AbstractApplicationLifecycleListener {
        @Override
        public void onCreate(AppContext context) {
            record(context, "module onCreate");
        }

        @Override
        public void onTerminate(AppContext context) {
            record(context, "module onTerminate");
        }
    }

    static void record(AppContext context, String event) {
        // computeIfAbsent makes one list per Application on first use; the lists are plain
        // ArrayLists.
        EVENTS.computeIfAbsent(context.getApplication(), a -> new ArrayList<>()).add(event);
    }

    @Test
    public void launchRunsRegisteredModulesOnCreate() throws Exception {
        Activity shown = Launcher.launch();

        assertEquals(MainActivity.class, shown.getClass());
        assertEquals(List.of("module onCreate"),
                EVENTS.get(HHDriverApplication.getInstance()));
    }

    @Test
    public void terminateReachesModulesThenAddedListeners() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        LifecycleCallbacks.Listener listener = new Listener();
        LifecycleManager.getInstance().addListener(listener);
        try {
            // The listener is removed in finally, so it does not stay registered on the
            // LifecycleManager singleton if onTerminate throws.
            app.onTerminate();
        } finally {
            LifecycleManager.getInstance().removeListener(listener);
        }

        // The module onCreate comes from the app's own creation, since this test does not launch;
        // then the module's onTerminate comes before the added listener's.
        assertEquals(List.of("module onCreate", "module onTerminate",
                "listener onTerminate"), EVENTS.get(app));
    }

    static class Listener extends AbstractApplicationLifecycleListener implements LifecycleCallbacks.Listener {
        @Override
        public void onTerminate(AppContext context) {
            record(context, "listener onTerminate");
        }
    }
}
