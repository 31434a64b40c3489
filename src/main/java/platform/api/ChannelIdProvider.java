/*
 * Supplies a channel id string for a given Android Context.
 */
package platform.api;

import android.content.Context;

public interface ChannelIdProvider {
    String getChannelId(Context context);
}
