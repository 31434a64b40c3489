// Stand-in for the map SDK's point layer (map renderer, not rebuilt): a point drawn on the map that moves through render points.
package layer;

import java.util.List;

public interface PointLayer {
    void add(PointOptions options, RenderPoint point);

    void updateLast(RenderPoint point, boolean animated);

    void setPoints(List<RenderPoint> points);

    void destroy();
}
