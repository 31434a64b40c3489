// Stand-in for the identity-collect SDK (not served): its remote switch, read from the toggle SDK.
package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloHolder {
    static final String TOGGLE = "onesdk_global_face_alive";

    private ApolloHolder() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
