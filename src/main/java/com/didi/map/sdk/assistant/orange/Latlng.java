package com.didi.map.sdk.assistant.orange;

/**
 * The host's current position as the assistant host hands it out.
 */
public class Latlng {
}
