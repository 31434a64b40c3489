/*
 * Loads route-reason icons for bubbles and sizes them. The constructor loads one reason icon to
 * take the standard width and height, then loadCloseIcon does the same for the close icon; both
 * are cached by path. loadBitmap reads the one-based index from the overlay's ReasonResourcePaths
 * and takes the file from the cache or the assets. It returns a copy scaled to the standard size,
 * or to the close-icon size for index 10.
 */
package vallazo;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class RouteIconBitmapLoader extends BaseBubbleBitmapLoader {
    public static final String TAG = "UnreasonRouteIconBitmapLoader";
    public int iconWidth = 60;
    public int iconHeight = 60;
    /**
     * These 48 defaults stay in effect when the close-icon asset fails to load.
     */
    public int closeIconWidth = 48;
    public int closeIconHeight = 48;

    public RouteIconBitmapLoader(Context context) {
        super(context);
        Bitmap bitmap = MapAssets.bitmap(context, "map/reason_not_left_3x.png");
        if (bitmap != null) {
            bitmap = BitmapUtil.adaptFromXXhResource(bitmap);
        }

        // Caching it under its path lets loadBitmap reuse this density-adapted copy for index 1.
        this.putCacheBitmap("map/reason_not_left_3x.png", bitmap);
        this.iconWidth = bitmap.getWidth();
        this.iconHeight = bitmap.getHeight();
        this.loadCloseIcon();
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int overlayIndex) {
        Bubble.OverlayRect overlayRect = bubble.getOverlayRect(overlayIndex);
        if (overlayRect == null) {
            return null;
        } else {
            // The cast assumes every overlay served here carries a ReasonResourcePaths.
            ReasonResourcePaths reasonResourcePaths = (ReasonResourcePaths)overlayRect.resourcePaths;
            int index = reasonResourcePaths.getIndex();
            // Indices are one-based, so 0 or a negative value yields no icon.
            if (index < 1) {
                return null;
            } else {
                // Converts to a table position; for example, index 10 reads entry 9, the close
                // icon.
                String fileName = reasonResourcePaths.getFileName(index - 1);
                Bitmap bitmap = this.getCacheBitmap(fileName);
                if (bitmap == null) {
                    // On a cache miss the asset is loaded and cached as is; only the two
                    // constructor-loaded icons get the density adaptation.
                    bitmap = MapAssets.bitmap(this.context, fileName);
                    if (bitmap != null) {
                        this.putCacheBitmap(fileName, bitmap);
                    }
                }

                if (bitmap == null) {
                    return null;
                } else {
                    int width = this.iconWidth;
                    int height = this.iconHeight;
                    // The avoid-close icon is scaled to its own size
                    if (10 == index) {
                        width = this.closeIconWidth;
                        height = this.closeIconHeight;
                    }

                    // Scaled with filtering to the standard icon size, or to the close-icon size
                    // chosen above.
                    return Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            }
        }
    }

    public final void loadCloseIcon() {
        // The close icon is always taken from the day file, whatever isNight reports.
        Bitmap bitmap = MapAssets.bitmap(this.context, "map/ic_driver_route_avoid_close.png");
        if (bitmap != null) {
            bitmap = BitmapUtil.adaptFromXXhResource(bitmap);
        }

        // Only a successful load updates the cache and the close-icon size.
        if (bitmap != null) {
            this.putCacheBitmap("map/ic_driver_route_avoid_close.png", bitmap);
            this.closeIconWidth = bitmap.getWidth();
            this.closeIconHeight = bitmap.getHeight();
        }
    }
}
