/*
 * Inflates one layout three times into the same FrameLayout through three Kotlin helpers, each
 * with attach set to true. Each helper must return the new child itself, and the children sit at
 * indexes 0, 1 and 2 in call order.
 */
package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The view extension functions. */
@RunWith(RobolectricTestRunner.class)
public class ExtFunUtilTest {

    @Test
    public void inflatingAttachedToAParentReturnsTheNewChild() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // With attach true, LayoutInflater.inflate returns the parent, so a child result means the
        // helper hands back the added view instead.
        TextView child = ExtFunUtilKt.inflateChild(parent, R.layout.hh_main_view_nav_back_layout, true);
        TextView fromId = ExtFunUtilKt.inflate(R.layout.hh_main_view_nav_back_layout, parent, true);
        TextView fromView = ExtFunUtilKt.inflateFromView(parent, R.layout.hh_main_view_nav_back_layout, parent, true);

        assertSame(parent.getChildAt(0), child);
        assertSame(parent.getChildAt(1), fromId);
        assertSame(parent.getChildAt(2), fromView);
    }
}
