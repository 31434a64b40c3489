// Stand-in for the speech-detect SDK's feature switches (not served): answers from the toggle SDK.
package yf0;

import com.didichuxing.apollo.sdk.Apollo;

public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(String name) {
        return Apollo.getToggle(name).allow();
    }
}
