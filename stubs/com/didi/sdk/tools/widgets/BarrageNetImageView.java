// Stand-in for the tools widget library (not served): a net image view used in dialog headers.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class BarrageNetImageView extends NetImageView {

    public BarrageNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
