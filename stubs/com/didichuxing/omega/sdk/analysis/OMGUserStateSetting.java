// Stand-in for the Omega analytics SDK (not served): the user states the app reports.
package com.didichuxing.omega.sdk.analysis;

public final class OMGUserStateSetting {
    private OMGUserStateSetting() {
    }

    public enum OMGUserState {
        OMGUserStateNotAuthorized
    }
}
