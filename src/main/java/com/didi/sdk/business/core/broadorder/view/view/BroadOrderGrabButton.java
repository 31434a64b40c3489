/*
 * A KfTextView subclass with no behaviour of its own, a distinct type for the grab button, with
 * only the two-argument inflation constructor.
 */
package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.sdk.tools.widgets.KfTextView;

/**
 * The order card's grab button.
 */
public class BroadOrderGrabButton extends KfTextView {

    public BroadOrderGrabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
