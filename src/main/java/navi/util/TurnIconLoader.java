/*
 * Loads turn-direction icons from assets by building a path from a size-specific directory, the
 * icon name and a fixed suffix, then asking a BitmapCache for it.
 */
package navi.util;

import android.content.Context;
import android.graphics.Bitmap;

public final class TurnIconLoader {
    public static final String TURN_ICON_TAG = "TurnIcon ";
    public static final String SMALL_ICON_DIR = "didi_nav_sdk/directions_small/";
    public static final String LARGE_ICON_DIR = "didi_nav_sdk/directions_large/";
    public static final String ICON_SUFFIX = "@3x.png";

    /**
     * Cleared with setLength(0) before each path is built and reused by both getters.
     */
    public final StringBuilder builder = new StringBuilder(50);
    public final BitmapCache cache;


    public TurnIconLoader(Context context) {
        cache = new BitmapCache(context);
    }

    public Bitmap getSmallTurnIcon(String assetsFileName) {
        Logger2.log(TURN_ICON_TAG, "getBigTurnIcon " + assetsFileName);
        builder.setLength(0);
        builder.append(SMALL_ICON_DIR).append(assetsFileName).append(ICON_SUFFIX);

        return cache.get(builder.toString());
    }

    public Bitmap getLargeTurnIcon(String assetsFileName) {
        Logger2.log(TURN_ICON_TAG, "getNormalTurnIcon " + assetsFileName);
        builder.setLength(0);
        builder.append(LARGE_ICON_DIR).append(assetsFileName).append(ICON_SUFFIX);

        return cache.get(builder.toString());
    }

}
