/*
 * Wraps an SDK CollisionGroup as the app's MarkerGroup. add creates a collision marker in the
 * group from a converted config, wrapping it in MapMarkerImpl inside a CollisionOverlay, while
 * setPoints and clear add and remove the route the group collides against.
 */
package synonix;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionMarker;

import java.util.List;

import app.map.CollisionConfig;
import app.map.CollisionOverlay;
import app.map.MarkerGroup;
import mapconvert.MapConverter;

public class MarkerGroupImpl implements MarkerGroup {

    public CollisionGroup group;

    public MarkerGroupImpl(CollisionGroup group) {
        this.group = group;
    }

    @Override
    public void remove() {
        if (group != null) {
            group.remove();
        }
    }

    @Override
    public CollisionOverlay add(CollisionConfig config) {
        if (config == null) {
            return null;
        }
        CollisionMarker collisionMarker = group.addCollisionOverlay(MapConverter.toCollisionOption(config));
        MapMarkerImpl mapMarker = new MapMarkerImpl(collisionMarker);
        CollisionOverlay overlay = new CollisionOverlay(mapMarker);
        // The overlay keeps the original app-level config alongside the converted SDK marker.
        overlay.setOptions(config);
        return overlay;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (group != null) {
            group.addRoute4Collision(MapConverter.toOuterLatLngList(points));
        }
    }

    @Override
    public void clear() {
        if (group != null) {
            group.clearRoute4Collision();
        }
    }

}
