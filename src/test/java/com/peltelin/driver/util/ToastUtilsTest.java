/*
 * Checks that ToastUtils shows a plain system toast when no page is in front and switches to the
 * custom layout, with its icon row, once an activity is on top. It also checks that a saved
 * language choice can be read back. The first test depends on call order: it starts with an empty
 * activity stack, then brings a page up through the lifecycle, which ActivityLifecycleManager must
 * report as the top activity before the custom toasts are checked.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;
import com.peltelin.driver.other.lang.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appcore.ActivityLifecycleManager;

/** Job A1: app utilities through the app. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void toastIsPlainInBackgroundAndCustomInForeground() {
        // The background cases below assume this leaves ActivityLifecycleManager with no top
        // activity, so ToastUtils takes its plain-toast path.
        Launcher.newActivityStack();

        // An empty message produces no toast at all, so the shadow still has no latest toast.
        ToastUtils.showShortInfo("");
        assertNull(ShadowToast.getLatestToast());

        ToastUtils.showShortInfo("Order cancelled");
        assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());

        // setup() drives the activity to resumed, and the next assertion confirms the lifecycle
        // manager now reports it as top; only that switches ToastUtils to the custom view with
        // tv_msg and ll_icon_root.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertSame(page.get(), ActivityLifecycleManager.getInstance().getTopActivity());
        ToastUtils.showPlainLong("Arrived");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals("Arrived", ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString());
        // The plain variant keeps the custom layout but hides the icon row.
        assertEquals(View.GONE, toast.getView().findViewById(R.id.ll_icon_root).getVisibility());

        ToastUtils.showShortConfirm("Saved");
        // The confirm variant differs from the plain one only in showing the icon row.
        assertEquals(View.VISIBLE, ShadowToast.getLatestToast().getView().findViewById(R.id.ll_icon_root).getVisibility());
        // Tearing the page down keeps it from staying the top activity for later tests.
        page.pause().stop().destroy();
    }

    @Test
    public void languageChoiceIsKept() {
        LanguageManager.getInstance().saveLanguage(LanguageManager.LANGUAGE_EN_US);
        // A fresh LanguageManager reads the value back, so the choice is persisted and not only
        // held in the shared instance.
        assertEquals(LanguageManager.LANGUAGE_EN_US, new LanguageManager().getSavedLanguage());
    }
}
