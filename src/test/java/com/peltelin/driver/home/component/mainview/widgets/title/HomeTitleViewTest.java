package com.peltelin.driver.home.component.mainview.widgets.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;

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

        home.findViewById(R.id.msgCenterBtn).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), started.getComponent().getClassName());
    }
}
