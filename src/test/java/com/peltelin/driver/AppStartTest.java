package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensHome() throws Exception {
        Activity shown = Launcher.launch();
        assertEquals(MainActivity.class, shown.getClass());
        assertNotNull(shown.findViewById(R.id.main_container));
        assertEquals(shown.getApplication(), HHDriverApplication.getInstance());
    }
}
