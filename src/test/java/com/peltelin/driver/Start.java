package com.peltelin.driver;

import com.peltelin.driver.standin.BackendStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: `mvn test -Dtest=Start` boots the app and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Before the app is created, so its first requests already reach the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    @Test
    public void start() throws Exception {
        // launch() also calls BackendStandIn.start() before building activities.
        System.out.println(Launcher.screen(Launcher.launch()));
    }
}
