// Stand-in for the voice assistant SDK's wake scenes (speech recogniser host, not rebuilt): the route offers the assistant can be woken for.
package com.didi.map.sdk.assistant.ui;

public enum WakeScene {
    FAST_ROUTE,
    AVOID_JAM
}
