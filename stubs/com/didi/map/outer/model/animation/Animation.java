// Stand-in for the map SDK's marker animation (map renderer, not rebuilt): an animation of a given duration.
package com.didi.map.outer.model.animation;

public abstract class Animation {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
