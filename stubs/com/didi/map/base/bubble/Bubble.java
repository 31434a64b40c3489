// Stand-in for the map SDK's bubble (map renderer, not rebuilt): the overlay rects a bubble is drawn from.
package com.didi.map.base.bubble;

import java.util.ArrayList;
import java.util.List;

public class Bubble {

    public final List<OverlayRect> overlayRects = new ArrayList<>();

    /** Null when there is no rect at the index. */
    public OverlayRect getOverlayRect(int index) {
        return index >= 0 && index < overlayRects.size() ? overlayRects.get(index) : null;
    }

    /** One drawn part of a bubble and the resources it uses. */
    public static class OverlayRect {
        public BaseBubbleBitmapOpt resourcePaths;
    }
}
