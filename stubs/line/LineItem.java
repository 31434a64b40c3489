// Stand-in for the navigation engine's route line item (navigation engine, not rebuilt): one drawn stretch of a route.
package line;

import com.didi.map.outer.model.LatLng;

public class LineItem {
    public LatLng position;
    public int startIndex;
    public int endIndex;
    public int status;
    public int color;
    public int type;
}
