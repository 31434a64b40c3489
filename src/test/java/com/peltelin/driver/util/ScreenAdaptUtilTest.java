/*
 * Sets Robolectric screen qualifiers, recomputes ScreenAdaptUtil's static scales and checks them.
 * In both cases scale is the smaller of the width ratio (to 1080) and the height ratio (to 1800).
 * The view tests show that setSize, setWidth and setHeight change only the given view's layout
 * params, leaving the parent's as they were.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1: pages scale from the 1080x1800 design by width on tall screens and by height on shorter ones. */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdaptUtilTest {

    @Test
    public void tallScreenScalesByWidth() {
        // At xhdpi the density is 2, so the screen is 1080 by 2340 px. The width ratio is 1.0 and
        // the height ratio 2340/1800 = 1.3, so scale is 1.0.
        RuntimeEnvironment.setQualifiers("w540dp-h1170dp-xhdpi");
        ScreenAdaptUtil.initDesignScale();
        ScreenAdaptUtil.initDensity();

        assertEquals(1.0f, ScreenAdaptUtil.widthScale, 0.001f);
        assertEquals(1.0f, ScreenAdaptUtil.scale, 0.001f);
        assertEquals(2.0f, ScreenAdaptUtil.density, 0.001f);
    }

    @Test
    public void shorterScreenScalesByHeight() {
        // This screen is 1200 by 1920 px. The width ratio is 1200/1080 ≈ 1.111 and the height
        // ratio 1920/1800 ≈ 1.067, so scale follows the height.
        RuntimeEnvironment.setQualifiers("w600dp-h960dp-xhdpi");
        ScreenAdaptUtil.initDesignScale();

        assertEquals(1920f / 1800f, ScreenAdaptUtil.scale, 0.001f);
        assertEquals(1200f / 1080f, ScreenAdaptUtil.widthScale, 0.001f);
    }

    @Test
    public void sizeAndWidthChangeTheViewsOwnParams() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        // The parent gets its own params so the test can show they stay unchanged.
        parent.setLayoutParams(new FrameLayout.LayoutParams(500, 600));
        parent.addView(view, new FrameLayout.LayoutParams(10, 10));

        ScreenAdaptUtil.setSize(view, 30, 40);
        // setWidth after setSize replaces the width 30 with 50 and keeps the height 40. The
        // asserted values equal the arguments, with no scaling applied.
        ScreenAdaptUtil.setWidth(view, 50);

        assertEquals(50, view.getLayoutParams().width);
        assertEquals(40, view.getLayoutParams().height);
        assertEquals(500, parent.getLayoutParams().width);
        assertEquals(600, parent.getLayoutParams().height);
    }

    @Test
    public void heightChangesTheLeafViewsOwnParams() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.setLayoutParams(new FrameLayout.LayoutParams(500, 600));
        parent.addView(view, new FrameLayout.LayoutParams(10, 10));

        // Only the leaf view's height changes; the parent keeps 600.
        ScreenAdaptUtil.setHeight(view, 40);

        assertEquals(40, view.getLayoutParams().height);
        assertEquals(600, parent.getLayoutParams().height);
    }
}
