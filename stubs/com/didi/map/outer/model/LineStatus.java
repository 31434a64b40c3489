// Stand-in for the map SDK's route line status (map renderer, not rebuilt): how a route line is drawn.
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class LineStatus {
    public final List<Item> items = new ArrayList<>();

    /** One stretch of the line, from point index to point index. */
    public static class Item {
        public final int startIndex;
        public final int endIndex;
        public final int status;
        public final int color;
        public final int type;

        public Item(int startIndex, int endIndex, int status, int color, int type) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.status = status;
            this.color = color;
            this.type = type;
        }
    }
}
