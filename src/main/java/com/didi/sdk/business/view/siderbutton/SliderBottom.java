/*
 * A FrameLayout with the two constructors needed to build it in code or from XML; it adds no
 * behaviour.
 */
package com.didi.sdk.business.view.siderbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Slide button container at the bottom of a page.
 */
public class SliderBottom extends FrameLayout {

    public SliderBottom(Context context) {
        super(context);
    }

    public SliderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
