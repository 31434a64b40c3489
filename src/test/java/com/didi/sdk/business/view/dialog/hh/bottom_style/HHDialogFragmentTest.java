/*
 * Shows two bottom dialogs, StateDialogFragment and OrderGrabFailDialog, in a Robolectric
 * activity, then recreates the activity and expects neither fragment to be found again under its
 * tag. The main looper is idled after the shows and after the recreate because show commits its
 * fragment transaction asynchronously. Before recreation only the state dialog's presence is
 * checked.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dialog.OrderGrabFailDialog;
import ql.StateDialogFragment;

/** The bottom dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HHDialogFragmentTest {

    @Test
    public void dialogsShowingWhenTheirPageIsRecreatedClose() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        DialogInfo info = new DialogInfo();
        info.title = "Order taken";
        new StateDialogFragment(info).show(page.get().getSupportFragmentManager(), "state");
        new OrderGrabFailDialog(info).show(page.get().getSupportFragmentManager(), "grab");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("state"));

        // recreate takes the activity through destroy and create again, so any fragment the
        // manager saved would be found again by its tag.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("state"));
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("grab"));
    }
}
