// Stand-in for the face SDK's config (not served): the context it runs in and whether it is switched on.
package com.didichuxing.diface;

import android.content.Context;

public class DiFaceConfig {
    private final Context context;
    private final boolean enabled;

    public DiFaceConfig(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
