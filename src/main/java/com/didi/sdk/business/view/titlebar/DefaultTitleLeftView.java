/*
 * An ImageView preset with the platform's revert icon, centred without scaling. The one-argument
 * constructor delegates, so both paths set the icon.
 */
package com.didi.sdk.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Back button at the left of the common title bar.
 */
public class DefaultTitleLeftView extends ImageView {

    public DefaultTitleLeftView(Context context) {
        this(context, null);
    }

    public DefaultTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_menu_revert);
        setScaleType(ScaleType.CENTER);
    }
}
