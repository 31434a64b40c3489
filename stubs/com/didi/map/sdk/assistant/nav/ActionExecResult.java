// Stand-in for the voice assistant SDK's action outcome (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.nav;

/** How a device action ran: 0 done, 1 already at its limit, 2 failed. */
public class ActionExecResult {
    public int exeStatus;
}
