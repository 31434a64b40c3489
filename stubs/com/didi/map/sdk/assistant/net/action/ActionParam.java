// Stand-in for the voice assistant SDK's action request (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net.action;

/** What the assistant server is asked to turn into an action. */
public class ActionParam {
}
