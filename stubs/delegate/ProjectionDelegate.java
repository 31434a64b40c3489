// Stand-in for the map adapter's delegate of the screen/map projection (map renderer, not rebuilt): what each map vendor implements.
package delegate;

import android.content.Context;
import android.graphics.PointF;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ProjectionDelegate {

    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;

    PointF toScreenLocation(LatLng point) throws MapNotExistApiException;

    double metersPerPixel(double gndLevel) throws MapNotExistApiException;

    VisibleRegion getVisibleRegion() throws MapNotExistApiException;
}
