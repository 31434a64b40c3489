/*
 * Implementations get three kinds of calls: changes to the camera list, changes to map state
 * (layout, idle, refresh, visibility and enabling) and the coming and going of other markers.
 * onDestroy ends its use.
 */
package camera.overlay;

import com.didi.map.outer.model.Marker;

import java.util.List;

import navigation.CameraDescriptor;

/**
 * An overlay of camera markers drawn on the navigation map: fed with the cameras along the route and
 * told of the map's state and of the other markers it must keep clear of.
 */
public interface MapOverlay {

    void onItemsUpdated(List<CameraDescriptor> list);

    void onItemRemoved(CameraDescriptor cameraDescriptor);

    void setMarkersVisible(boolean visible);

    void onDestroy();

    void setEnabled(boolean enabled);

    void setActive(boolean active);

    void onRefresh();

    void onMapIdle();

    void onLayoutChanged(boolean isPortait);

    void onMarkerAdded(Marker marker);

    void onMarkerRemoved(Marker marker);
}
