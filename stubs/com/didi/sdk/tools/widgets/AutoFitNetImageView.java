// Stand-in for the tools widget library (not served): a net image view that keeps the image's aspect.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class AutoFitNetImageView extends NetImageView {

    public AutoFitNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
