// Stand-in for the hybrid SDK's model (not served): a url/bridge parameter rule as the toggle config gives it.
package com.didi.sdk.foundation.hybrid.model;

import java.util.List;

/** Keys to drop from and keys to add to a page url or bridge call (read by Gson). */
public class WebParamHandled {
    private List<String> removeConfig;
    private List<String> addConfig;

    public List<String> getRemoveConfig() {
        return removeConfig;
    }

    public List<String> getAddConfig() {
        return addConfig;
    }
}
