package config;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Switch of the local IP stack check: the Apollo toggle {@value #TOGGLE_NAME}, off unless set.
 */
public final class FeatureToggle {

    public static final String TOGGLE_NAME = "ip_stack_detect";

    private FeatureToggle() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE_NAME).allow();
    }
}
