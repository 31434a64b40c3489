// Stand-in for the voice assistant SDK's action result (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net.action;

/** The action the assistant server answers with. */
public class ActionResult {
}
