/*
 * Boots the app through Launcher and checks it ends on MainActivity with its main container. It
 * also checks that the running Application is the HHDriverApplication singleton, and that the
 * message config has a request handler and a view factory.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.didi.sdk.business.core.msg.api.config.MsgConfig;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.home.MainActivity;

import messageholder.TextMessageViewHolder;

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
        // DriverApplicationDelegate (a lifecycle module) installed the message config.
        MsgConfig config = MsgConfig.getInstance();
        assertNotNull(config.getNetRequestHandler());
        // View type 0 with a no-op count listener must give a text message holder.
        assertTrue(config.getViewFactory().createViewHolder(new FrameLayout(shown), 0, count -> { })
                instanceof TextMessageViewHolder);
    }
}
