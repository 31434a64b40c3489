// Stand-in for the voice assistant SDK's local error result (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net.action;

/** The result the assistant hands on when a round failed on the device, with its error code. */
public class LocalErrorActionResult extends ActionResult {
    public int errorCode;

    public LocalErrorActionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
