// Stand-in for the smart-call SDK (not served): the call status codes reported to the server.
package com.didi.sdk.business.core.smartcall;

/**
 * Call states as reported by dUploadCallStatus.
 */
public final class CallStatus {
    private CallStatus() {
    }

    public enum Status {
        /** The call page could not be shown: no float-window permission. */
        NO_PERMISSION(-1),
        /** The call page is shown and the call runs. */
        CALLING(1),
        /** The call ended and its page closed. */
        ENDED(2);

        public final int state;

        Status(int state) {
            this.state = state;
        }
    }
}
