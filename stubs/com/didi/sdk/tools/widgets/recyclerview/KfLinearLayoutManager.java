// Stand-in for the widget library's linear layout manager (not served): a plain LinearLayoutManager.
package com.didi.sdk.tools.widgets.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class KfLinearLayoutManager extends LinearLayoutManager {

    public KfLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
