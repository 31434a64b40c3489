// Stand-in for the map SDK's point layer (map renderer, not rebuilt): one marker on the map, placed at the last render point it was given.
package layer;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevenoalsqdix;

import java.util.List;

public class DidiPointLayer implements PointLayer {
    private final DidiMap map;
    private sevenbonxzzl_2 marker;

    public DidiPointLayer(DidiMap map, sevenbonxzzl_2 carMarker) {
        this.map = map;
    }

    @Override
    public void add(PointOptions options, RenderPoint point) {
        marker = map.g(new sevenoalsqdix(options.position));
    }

    @Override
    public void updateLast(RenderPoint point, boolean animated) {
        moveTo(point);
    }

    @Override
    public void setPoints(List<RenderPoint> points) {
        if (!points.isEmpty()) {
            moveTo(points.get(points.size() - 1));
        }
    }

    @Override
    public void destroy() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    private void moveTo(RenderPoint point) {
        if (marker != null) {
            marker.setPosition(new LatLng(point.point.getLatitude(), point.point.getLongitude()));
        }
    }
}
