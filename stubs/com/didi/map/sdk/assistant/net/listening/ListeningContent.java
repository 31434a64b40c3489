// Stand-in for the voice assistant SDK's listening tips (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.net.listening;

/** The tips shown while the assistant listens, as the assistant server sends them. */
public class ListeningContent {
}
