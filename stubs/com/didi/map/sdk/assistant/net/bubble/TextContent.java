// Stand-in for the voice assistant SDK's bubble text (speech recogniser host, not rebuilt): one text the assistant bubble can show.
package com.didi.map.sdk.assistant.net.bubble;

/** A text for the assistant bubble, as the assistant server sends it. */
public class TextContent {
}
