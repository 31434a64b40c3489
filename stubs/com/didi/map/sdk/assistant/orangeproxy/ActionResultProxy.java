// Stand-in for the voice assistant SDK's action result (speech recogniser host, not rebuilt): what the assistant asks the host to do.
package com.didi.map.sdk.assistant.orangeproxy;

/** An action the assistant hands to the host's ActionExecutor. */
public class ActionResultProxy {
}
