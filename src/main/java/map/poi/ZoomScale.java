/*
 * Halves the metres per pixel at each zoom step: zoom 0 gives 156543.03 and zoom 10 about 152.87.
 */
package map.poi;

/**
 * Ground metres per screen pixel at a map zoom level (256-pixel Web Mercator tiles, at the equator).
 */
public class ZoomScale {
    private static final double METRES_PER_PIXEL_AT_ZOOM_0 = 156543.03392;

    public static float getScale(int zoomLevel) {
        return (float) (METRES_PER_PIXEL_AT_ZOOM_0 / Math.pow(2, zoomLevel));
    }
}
