// Stand-in for the map SDK's alpha animation (map renderer, not rebuilt): fades a marker from one alpha to another.
package com.didi.map.outer.model.animation;

public class AlphaAnimation extends Animation {
    private final float fromAlpha;  // where the fade starts; the stand-in shows only the end state
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
