/*
 * Handles an action at a latitude/longitude with Context; interception defaults off.
 */
package app.maptrack;

import android.content.Context;

public interface PoiActionHandler {
    void handle(Context context, double lat, double lng, String extra);

    default boolean shouldIntercept() {
        return false;
    }
}
