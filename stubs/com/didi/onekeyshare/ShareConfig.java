// Stand-in for the one-key share SDK's configuration (not served): holds the share view in use.
package com.didi.onekeyshare;

import com.didi.sdk.foundation.share.view.DefaultShareView;

/** The share view that shares are offered in. */
public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private volatile DefaultShareView shareView;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setShareView(DefaultShareView view) {
        shareView = view;
    }
}
