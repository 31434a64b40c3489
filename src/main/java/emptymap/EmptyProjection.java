/*
 * A projection with no real mapping. Every screen point maps to LatLng(0, 0), every LatLng maps to
 * screen point (0, 0), the scale is 0 meters per pixel, and the visible region has all four
 * corners at (0, 0).
 */
package emptymap;

import android.content.Context;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import delegate.ProjectionDelegate;

public class EmptyProjection implements ProjectionDelegate {
    @Override
    public LatLng fromScreenLocation(PointF point) throws MapNotExistApiException {
        // A new LatLng is built on each call, so changing the result cannot affect later results.
        return new LatLng(0, 0);
    }

    @Override
    public PointF toScreenLocation(LatLng point) throws MapNotExistApiException {
        return new PointF(0, 0);
    }

    @Override
    public double metersPerPixel(double gndLevel) throws MapNotExistApiException {
        // The scale is 0 for any ground level, so a caller that divides by it gets infinity or
        // NaN.
        return 0;
    }

    @Override
    public VisibleRegion getVisibleRegion() throws MapNotExistApiException {
        // All four corners are equal, so the region has zero area and contains at most the point
        // (0, 0).
        return new VisibleRegion(new LatLng(0, 0),
                new LatLng(0, 0),
                new LatLng(0, 0),
                new LatLng(0, 0));
    }

    /**
     * Both constructors discard the tag and context, so instances do not differ.
     */
    public EmptyProjection(String tag, Context context) {}

    public EmptyProjection(String tag) {}
}
