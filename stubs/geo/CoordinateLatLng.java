// Stand-in for the geo library's tagged point (not served): a map point with the name of its coordinate system.
package geo;

import com.didi.common.map.model.LatLng;

public class CoordinateLatLng {
    public final LatLng latLng;
    public final String coordinateType;

    public CoordinateLatLng(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
