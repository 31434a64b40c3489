// Stand-in for the map renderer's bubble settings (map renderer, not rebuilt): which icon set bubbles use.
package com.didi.map.base.bubble;

public final class BubbleConfig {
    /** The second-generation icons; off unless the app switches them on. */
    public static boolean useV2Icon;

    private BubbleConfig() {
    }
}
