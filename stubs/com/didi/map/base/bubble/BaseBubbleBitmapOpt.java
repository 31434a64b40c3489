// Stand-in for the map SDK's bubble resource description (map renderer, not rebuilt): names the bitmap files of a bubble, by day or night.
package com.didi.map.base.bubble;

public abstract class BaseBubbleBitmapOpt {

    public final String source;
    public final long sourceId;
    protected boolean night;

    public BaseBubbleBitmapOpt(String source, long sourceId) {
        this.source = source;
        this.sourceId = sourceId;
    }

    public boolean isNight() {
        return night;
    }

    public abstract String getFileName(int index);

    public abstract String getResourcePaths();
}
