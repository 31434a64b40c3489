/*
 * Declares a group that makes a CollisionOverlay from each CollisionConfig and takes a point list.
 */
package app.map;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface MarkerGroup {
    CollisionOverlay add(CollisionConfig collisionConfig);

    void clear();

    void remove();

    void setPoints(List<LatLng> list);
}
