/*
 * Holds one Rect of bounds; setBounds returns this so calls can be chained.
 */
package app.map;

import android.graphics.Rect;

public class BoundsOptions {
    public Rect bounds;

    public Rect getBounds() {
        return bounds;
    }

    public BoundsOptions setBounds(Rect rect) {
        bounds = rect;
        return this;
    }
}
