// Stand-in for the hybrid engine's module base (not served): a module exported to pages, bound to its container.
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

/** Base of native modules that pages call through the bridge. */
public abstract class BaseHybridModule {
    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        this.mHybridContainer = hybridContainer;
    }
}
