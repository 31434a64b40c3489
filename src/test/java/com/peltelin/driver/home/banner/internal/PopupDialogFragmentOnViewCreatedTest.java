/*
 * Shows a popup dialog fragment with a list of messages in a fresh activity, calls the close
 * handler on it, and checks the text shown and whether the fragment is still added. show passes
 * the messages as a string list argument and idles the main looper so the dialog and its view
 * exist. shown reads the first child of the root view as the current message.
 */
package com.peltelin.driver.home.banner.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** H1: the popup close handler closes the shown popup (the next one shows) or all of them. */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogFragmentOnViewCreatedTest {

    private static PopupDialogFragment show(String... messages) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PopupDialogFragment fragment = new PopupDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(PopupDialogFragment.ARG_MESSAGES, new ArrayList<>(Arrays.asList(messages)));
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "popup");
        // fragment.show only commits a transaction; idling runs it so that requireView works.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static String shown(PopupDialogFragment fragment) {
        // Assumes the message text is the first child of the fragment's root view.
        return ((TextView) ((ViewGroup) fragment.requireView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void closingOneShowsTheNextThenTheDialogGoes() {
        PopupDialogFragment fragment = show("Rain bonus", "Airport queue");
        assertEquals("Rain bonus", shown(fragment));

        // false closes only the shown popup: with two messages, the second takes its place.
        new PopupDialogFragmentOnViewCreated(fragment).invoke(false);
        assertEquals("Airport queue", shown(fragment));

        // Closing the last message dismisses the dialog; the dismissal runs on the main looper, so
        // it is idled before isAdded is checked.
        new PopupDialogFragmentOnViewCreated(fragment).invoke(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void closingAllDismissesAtOnce() {
        PopupDialogFragment fragment = show("Rain bonus", "Airport queue");
        assertTrue(fragment.isAdded());

        // true closes every popup at once, even while a message is still unseen.
        new PopupDialogFragmentOnViewCreated(fragment).invoke(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.isAdded());
    }
}
