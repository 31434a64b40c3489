/*
 * Forwards removal, collision adding, path setting and clearing to a MarkerGroup, and does nothing
 * when the group is null, in which case addCollision returns null. The group field is public, so
 * it can be replaced or nulled after construction.
 */
package app.map;

import com.didi.common.map.model.LatLng;

import java.util.List;

public class MarkerWrapper {
    public MarkerGroup markerGroup;

    public MarkerWrapper(MarkerGroup markerGroup) {
        this.markerGroup = markerGroup;
    }

    public void remove() {
        // Local copy so the null check and the call use the same reference.
        MarkerGroup markerGroup = this.markerGroup;
        if (markerGroup != null) {
            markerGroup.remove();
        }
    }

    public CollisionOverlay addCollision(CollisionConfig collisionConfig) {
        if (this.markerGroup != null) {
            return markerGroup.add(collisionConfig);
        }
        return null;
    }

    public void setPath(List<LatLng> path) {
        if (this.markerGroup != null) {
            markerGroup.setPoints(path);
        }
    }

    public void clear() {
        if (this.markerGroup != null) {
            markerGroup.clear();
        }
    }
}
