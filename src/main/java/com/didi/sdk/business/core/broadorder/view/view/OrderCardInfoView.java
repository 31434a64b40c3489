/*
 * A LinearLayout for the card body; the constructor sets vertical orientation after super has read
 * the XML, overriding any orientation the layout gives.
 */
package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The order card's body, holding the order's details.
 */
public class OrderCardInfoView extends LinearLayout {

    public OrderCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
