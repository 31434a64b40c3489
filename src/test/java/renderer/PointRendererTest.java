/*
 * Tests the Renderer that RendererFactory builds for a DidiMapExt. It draws TrackGroup points as
 * map markers beside a car marker that map.g adds first. update takes the car marker and a group
 * of lines keyed by line id. The car sits at index 0 of the marker list and track markers come
 * after it. clear removes the track markers and leaves the car.
 */
package renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.map.hawaii.slidingdowngrade.model.RenderStrategy;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.sevenbonxzzl_2;
import com.didi.map.outer.model.sevenoalsqdix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import track.TrackGroup;
import track.TrackLine;
import track.TrackPoint;

@RunWith(RobolectricTestRunner.class)
public class PointRendererTest {

    /**
     * Builds a group with a single line; the duration of 1000 and the strategy are set on the
     * group, not per line.
     */
    private static TrackGroup group(String lineId, RenderStrategy strategy, TrackPoint... points) {
        TrackLine line = new TrackLine(lineId);
        for (TrackPoint point : points) {
            line.points.add(point);
        }
        TrackGroup group = new TrackGroup();
        group.lines.add(line);
        group.duration = 1000;
        group.renderStrategy = strategy;
        return group;
    }

    @Test
    public void trackPointsAreDrawnFromTheCarAndClearedAgain() {
        DidiMapExt map = new DidiMapExt();
        sevenbonxzzl_2 car = map.g(new sevenoalsqdix(new LatLng(30.0, 120.0)));
        Renderer renderer = RendererFactory.create(map);

        renderer.update(car, group("7", RenderStrategy.ALL,
                new TrackPoint(30.001, 120.001, 0f, 5), new TrackPoint(30.002, 120.002, 0f, 5)));

        // Two points on one line give one marker besides the car, placed at the last point.
        assertEquals(2, map.getMarkers().size());
        LatLng drawn = map.getMarkers().get(1).getPosition();
        assertEquals(30.002, drawn.latitude, 1e-9);
        assertEquals(120.002, drawn.longitude, 1e-9);

        renderer.clear();
        assertEquals(1, map.getMarkers().size());
        assertTrue(map.getMarkers().contains(car));
    }

    @Test
    public void aKnownLineMovesItsPointInsteadOfAddingOne() {
        DidiMapExt map = new DidiMapExt();
        sevenbonxzzl_2 car = map.g(new sevenoalsqdix(new LatLng(30.0, 120.0)));
        Renderer renderer = RendererFactory.create(map);

        // A second update with the same line id moves that line's marker to the newest point,
        // 30.3, instead of adding markers.
        renderer.update(car, group("7", RenderStrategy.SKIP, new TrackPoint(30.1, 120.1, 0f, 5)));
        renderer.update(car, group("7", RenderStrategy.SKIP,
                new TrackPoint(30.2, 120.2, 0f, 5), new TrackPoint(30.3, 120.3, 0f, 5)));

        assertEquals(2, map.getMarkers().size());
        assertEquals(30.3, map.getMarkers().get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void aLineFirstSeenBeforeTheCarHasAPositionIsDrawnOnceItHasOne() {
        DidiMapExt map = new DidiMapExt();
        // The car marker starts without a position. Only the total after the second update is
        // checked: the car plus one track marker.
        sevenbonxzzl_2 car = map.g(new sevenoalsqdix());
        Renderer renderer = RendererFactory.create(map);

        renderer.update(car, group("7", RenderStrategy.ALL, new TrackPoint(30.1, 120.1, 0f, 5)));
        car.setPosition(new LatLng(30.0, 120.0));
        renderer.update(car, group("7", RenderStrategy.ALL, new TrackPoint(30.2, 120.2, 0f, 5)));

        assertEquals(2, map.getMarkers().size());
    }
}
