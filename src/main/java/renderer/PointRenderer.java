/*
 * Draws map point layers that follow tracked lines. update walks each TrackLine of a TrackGroup
 * under this renderer's lock. A line seen for the first time gets a new layer placed at the car
 * marker's current position. Every line with points then goes to updatePoints, which either moves
 * the layer to the last point or queues all points with an even share of the group's duration.
 * RenderState keeps the known lines and the layers keyed by line id, and clearState destroys every
 * layer and empties both.
 */
package renderer;

import track.TrackGroup;
import track.TrackLine;
import track.TrackPoint;

import com.didi.map.hawaii.slidingdowngrade.model.DriverCollection;
import com.didi.map.hawaii.slidingdowngrade.model.RenderStrategy;
import com.didi.map.hawaii.slidingdowngrade.model.VectorCoordinateList;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import layer.DidiPointLayer;
import layer.PointLayer;
import layer.PointOptions;
import layer.RenderPoint;

public class PointRenderer implements Renderer {
    public DidiMap map;
    public RenderState state = new RenderState();
    public String idPrefix;

    public class RenderState {
        /**
         * Lines that already have a layer; update tests membership with contains, so it follows
         * TrackLine equality.
         */
        public DriverCollection lines;
        /**
         * Keyed by the plain line id, not by the prefixed id given to the layer's options.
         */
        public Map<String, PointLayer> layers;

        public RenderState() {
            this.lines = new DriverCollection();
            this.layers = new HashMap();
        }

        /**
         * True only when both collections are empty, which lets clearState return before touching
         * any layer.
         */
        public boolean isEmpty() {
            return this.lines.isEmpty() && this.layers.isEmpty();
        }
    }

    public PointRenderer(DidiMap map) {
        this.map = map;
        // The prefix keeps layer ids apart between renderer instances as long as their hash codes
        // differ: hashCode 12345 and line id "a" give "12345_a".
        this.idPrefix = hashCode() + "_";
    }


    /**
     * Builds one layer for a new line, seeds it with renderPoint at the header's position, and
     * stores it under index, replacing any earlier map entry for that index.
     */
    public final void createRenderer(String index, sevenbonxzzl_2 carMarker, TrackPoint header, boolean animated, RenderPoint renderPoint) {
        double lat = header.getLatitude();
        double lng = header.getLongitude();
        float heading = header.getHeading();
        PointLayer layer = new DidiPointLayer(this.map, carMarker);
        String id = buildKey(index);
        LatLng target = new LatLng(lat, lng);

        PointOptions options = new PointOptions();
        options.id = id;
        options.position = target;
        // Without animation the heading is ignored and the angle stays 0.
        options.angle = animated ? heading : 0.0F;
        layer.add(options, renderPoint);
        this.state.layers.put(index, layer);
    }


    @Override
    public void update(sevenbonxzzl_2 carMarker, TrackGroup group) {
        // The lock serialises concurrent update calls over the shared state; nothing is drawn
        // unless both a marker and a group are given.
        synchronized (this) {
            if (carMarker == null || group == null) {
                return;
            }
            AbstractCollection<TrackLine> lines = group.getLines();
            if (lines == null || lines.size() <= 0) {
                return;
            }
            for (TrackLine line : lines) {
                if (line == null) {
                    continue;
                }
                AbstractCollection<TrackPoint> pts = line.getPoints();
                if (pts == null || pts.isEmpty()) {
                    continue;
                }

                VectorCoordinateList coordinateList = new VectorCoordinateList();
                coordinateList.addAll(pts);
                String index = line.getId();
                boolean exist = this.state.lines.contains(line);
                boolean animated = group.isAnimated();
                long duration = group.getDuration();
                if (!exist) {
                    TrackPoint from = null;
                    // A new line starts where the marker is now, using the marker's
                    // sevenztaujmqix() value as heading and the group speed; without a marker
                    // position the line is skipped for this call.
                    if (carMarker != null && carMarker.getPosition() != null) {
                        double lat = carMarker.getPosition().latitude;
                        double lng = carMarker.getPosition().longitude;
                        float heading = carMarker.sevenztaujmqix();
                        double speed = group.getSpeed();
                        from = new TrackPoint(lat, lng, heading, speed);
                    }
                    if (from == null) {
                        continue;
                    }
                    // The line is recorded only once it gets a layer, so a later update retries.
                    this.state.lines.add(line);

                    float heading = carMarker.sevenztaujmqix();
                    int index1 = 0;
                    // The fourth argument is 0 here, while updatePoints passes the per-point
                    // interval in that slot.
                    RenderPoint renderPoint = new RenderPoint(from, animated, heading, index1);
                    createRenderer(index, carMarker, from, animated, renderPoint);
                } else {
                    // Replaces the stored entry that equals line with the incoming object.
                    int idx = this.state.lines.indexOf(line);
                    this.state.lines.set(idx, line);
                }
                // Runs for new and known lines alike; the SKIP strategy means only the last point
                // is drawn.
                updatePoints(line, duration, animated, RenderStrategy.SKIP.equals(group.getRenderStrategy()), coordinateList);
            }
        }
    }

    public final void updatePoints(TrackLine line, long duration, boolean animaticed, boolean skip, VectorCoordinateList coordinateList) {
        if (coordinateList == null || coordinateList.isEmpty()) {
            return;
        }
        if (skip) {
            // Only the newest point is pushed, but the interval still divides by the full list
            // size: duration 3000 over 4 points gives 750.
            TrackPoint point = coordinateList.get(coordinateList.size() - 1);
            String index = line.getId();
            PointLayer layer = this.state.layers.get(index);
            int interval = ((int) duration) / coordinateList.size();
            if (layer != null) {
                layer.updateLast(new RenderPoint(point, animaticed, point.getHeading(), interval), false);
            }
        } else {
            List<RenderPoint> renderPoints = new ArrayList<>();
            for (TrackPoint point : coordinateList) {
                // Each point gets the same integer share of duration, so 1000 over 3 points gives
                // 333 each.
                int interval = ((int) duration) / coordinateList.size();
                renderPoints.add(new RenderPoint(point, animaticed, point.getHeading(), interval));
            }
            String index = line.getId();
            PointLayer layer = this.state.layers.get(index);
            // Points are dropped when no layer is stored under the line id.
            if (layer != null) {
                layer.setPoints(renderPoints);
            }
        }
    }

    @Override
    public void clear() {
        clearState();
    }

    public final void clearState() {
        // Nothing to do when the state is missing or already empty.
        if (this.state == null || this.state.isEmpty()) {
            return;
        }
        this.state.lines.clear();
        // Removing through the iterator while walking the key set avoids a
        // ConcurrentModificationException; each layer is destroyed before its entry is removed.
        Iterator it = this.state.layers.keySet().iterator();
        while (it.hasNext()) {
            String idx = (String) it.next();
            this.state.layers.get(idx).destroy();
            it.remove();
        }
    }

    public final String buildKey(String index) {
        return this.idPrefix + index;
    }
}
