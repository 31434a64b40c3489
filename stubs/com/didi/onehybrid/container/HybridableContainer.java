// Stand-in for the hybrid engine's page container (not served): the activity and web view a module serves.
package com.didi.onehybrid.container;

import android.app.Activity;

/** The page that holds a hybrid web view. */
public interface HybridableContainer {
    FusionWebView getWebView();

    Activity getActivity();
}
