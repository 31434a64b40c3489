// Stand-in for the foundation hybrid page container (not served): the page that holds a hybrid web view.
package com.didi.sdk.foundation.hybrid.view;

import com.didi.onehybrid.container.FusionWebView;

/** A page showing a hybrid web view. */
public interface HybridContainer {
    FusionWebView getWebView();
}
