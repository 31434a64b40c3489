// Stand-in for the map SDK's out-route icon resources (map renderer, not rebuilt): names the icon file of a traffic icon type, by day or night.
package com.didi.map.base.bubble.outroute;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class sevenvcclib_2 extends BaseBubbleBitmapOpt {
    public final int iconType;

    public sevenvcclib_2(long sourceId, String source, int iconType) {
        super(source, sourceId);
        this.iconType = iconType;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    /** The icon file of the type (one file per type, so the index is not used); null for a type without icon. */
    @Override
    public String getFileName(int index) {
        String file = RouteAvoidDataCenter.sevengrvhr.get(iconType);
        if (file == null) {
            return null;
        }
        return (night ? "map/night/" : "map/") + file;
    }

    @Override
    public String getResourcePaths() {
        return source + "|" + iconType + "|" + night;
    }
}
