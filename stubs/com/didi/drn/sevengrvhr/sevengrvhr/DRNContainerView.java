// Stand-in for the DRN container view (React Native cannot run on this JVM): the plain view that holds one RN page.
package com.didi.drn.sevengrvhr.sevengrvhr;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the root view of one React Native page. */
public class DRNContainerView extends FrameLayout {
    public DRNContainerView(Context context) {
        super(context);
    }
}
