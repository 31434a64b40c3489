// Stand-in for the map renderer's bubble manager (map renderer, not rebuilt): keeps the bubbles on the map and the bitmap loaders by name.
package com.didi.map.base.bubble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BubbleManager {

    private final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    private final Map<String, BaseBubbleBitmapLoader> loaders = new HashMap<>();
    /** Whether the map shows its night style. */
    public boolean night;

    /** Each bubble type collides in a group of its own. */
    public static int getCollisionType(int type) {
        return type;
    }

    public void addBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    /** Takes the changed bubble in place of the one with its id; a bubble not on the map stays off. */
    public void updateBubble(Bubble bubble) {
        bubbles.replace(bubble.getId(), bubble);
    }

    public void removeBubble(long id) {
        bubbles.remove(id);
    }

    public List<Bubble> getBubbles() {
        return new ArrayList<>(bubbles.values());
    }

    public void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
        loaders.put(name, loader);
    }

    public void unregisterBitmapLoader(String name) {
        loaders.remove(name);
    }

    /** Whether the map is in night mode. */
    public boolean sevenwjqnwpq() {
        return night;
    }
}
