// Stand-in for the map SDK's point layer options (map renderer, not rebuilt): id, position and angle of a drawn point.
package layer;

import com.didi.map.outer.model.LatLng;

public class PointOptions {
    public String id;
    public LatLng position;
    public float angle;
}
