// Stand-in for the voice assistant SDK's bubble content (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net.bubble;

/** What the assistant bubble shows, as the assistant server sends it. */
public class BubbleContent {
}
