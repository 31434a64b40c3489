package com.didi.map.sdk.assistant.orange;

/**
 * Marks a presenter whose keyboard float view also shows its status.
 */
public interface KeyboardAware {
}
