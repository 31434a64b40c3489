/*
 * Single-method callback that hands one TextContent to its receiver.
 */
package app.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface TextContentCallback {
    void onContent(TextContent content);
}
