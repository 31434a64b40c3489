package com.peltelin.driver.home.component.mainview.widgets.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTitleViewTest {

    @Test
    public void homeShowsTitleWhoseMessageButtonOpensMessageBox() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.personalCenterBtn));

        // The fast-click guard remembers the last click of any earlier test in this sandbox.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        home.findViewById(R.id.msgCenterBtn).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), started.getComponent().getClassName());
    }
}
