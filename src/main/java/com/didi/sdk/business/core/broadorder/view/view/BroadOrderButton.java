/*
 * A KfTextView subclass with no added behaviour, giving the action button its own type; it has
 * only the two-argument constructor that layout inflation uses.
 */
package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.sdk.tools.widgets.KfTextView;

/**
 * The order card's action button (continue, refuse).
 */
public class BroadOrderButton extends KfTextView {

    public BroadOrderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
