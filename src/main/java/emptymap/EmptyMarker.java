/*
 * A marker delegate that draws nothing and remembers nothing. Boolean queries return false, and
 * the z-index query returns 0. Id queries return an empty string. Bounds, anchor, info-window and
 * listener queries return null. getPoints returns a new empty list. Every setter, listener
 * registration, animation, remove and hide call discards its input, so nothing set through one
 * method can be read back through another.
 */
package emptymap;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.IconStyle;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerModel;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.OnInfoClickListener;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.ArrayList;
import java.util.List;

import anim.AnimationListener;
import delegate.MarkerDelegate;

public class EmptyMarker implements MarkerDelegate {

    /**
     * The id, name and X arguments are all discarded, so the marker's id does not come from the id
     * argument.
     */
    public EmptyMarker(String id, String name, String X) {}
    @Override
    public String getId() throws MapNotExistApiException {
        // This ignores the id passed to either constructor and returns the same empty string for
        // every marker.
        return "";
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setSnippet(String snippet) throws MapNotExistApiException {

    }

    @Override
    public InfoWindow getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException {
        // Every position yields null, so callers that lay out an info window must handle a missing
        // window.
        return null;
    }

    /**
     * The listener and marker model are not stored, so info-window clicks are never dispatched
     * from here.
     */
    @Override
    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener onInfoWindowClickListener, MarkerModel marker) throws MapNotExistApiException {

    }

    @Override
    public void setAnchor(PointF pointF) throws MapNotExistApiException {

    }

    @Override
    public boolean isInfoWindowShown() throws MapNotExistApiException {
        // This stays false after setInfoWindowShown(true) or setVisibleInfo(true), because those
        // setters keep no state.
        return false;
    }

    @Override
    public void setRotateAngle(int rotateAngle) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowEnabled(boolean enable) throws MapNotExistApiException {

    }

    /**
     * Unlike most setters here, setOffset declares no MapNotExistApiException. setIcon below is
     * the same.
     */
    @Override
    public void setOffset(PointF offset) {

    }

    @Override
    public void setVisibleInfo(boolean isVisibleInfo) throws MapNotExistApiException {

    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {

    }

    @Override
    public void setPriority(int priority) throws MapNotExistApiException {

    }

    @Override
    public void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(MarkerOptions options) throws MapNotExistApiException {

    }

    @Override
    public Rect getBounds() throws MapNotExistApiException {
        // Returns null rather than an empty Rect, so hit tests or layout maths on the result must
        // null-check first.
        return null;
    }

    @Override
    public boolean isInfoWindowVisible() throws MapNotExistApiException {
        return false;
    }

    /**
     * Drag listeners are dropped, so no drag start, move or end event ever reaches the caller.
     */
    @Override
    public void setOnMarkerDragListener(Map.OnMarkerDragListener onMarkerDragListener, MarkerModel marker) throws MapNotExistApiException {

    }

    @Override
    public void setTitle(String title) throws MapNotExistApiException {

    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) throws MapNotExistApiException {

    }

    @Override
    public boolean isFlat() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isDraggable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public Rect getInfoWindowBounds() throws MapNotExistApiException {
        // Returns null like getBounds, so the same null check applies to info-window bounds.
        return null;
    }

    @Override
    public void setOnInfoWindowListener(Map.OnInfoWindowListener onInfoWindowListener, MarkerModel marker) throws MapNotExistApiException {

    }

    @Override
    public PointF getAnchorPoint() throws MapNotExistApiException {
        // This is null even after setAnchor or setAnchorUV, since both anchor setters ignore their
        // values.
        return null;
    }

    @Override
    public void setInfoWindowOffset(int offsetX, int offsetY) throws MapNotExistApiException {

    }

    @Override
    public void setIcon(IconStyle iconStyle, BitmapDescriptor icon) {

    }

    @Override
    public void setInfoWindowAnchor(float anchorU, float anchorV) throws MapNotExistApiException {

    }

    @Override
    public void setRotation(float rotation) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowIcon(Context context, BitmapDescriptor icon) throws MapNotExistApiException {

    }

    @Override
    public Object getElement() {
        return null;
    }

    @Override
    public void setFlat(boolean flat) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, MarkerModel marker) throws MapNotExistApiException {

    }

    /**
     * The click listener is discarded, which is why getOnMarkerClickListener still returns null
     * after this call.
     */
    @Override
    public void setOnMarkerClickListener(Map.OnMarkerClickListener onMarkerClickListener, MarkerModel marker) throws MapNotExistApiException {

    }

    @Override
    public void setTouchableContent(String content) throws MapNotExistApiException {

    }

    @Override
    public InfoWindow getShownInfoWindow() throws MapNotExistApiException {
        // Returns null even after setInfoWindowShown(true), so callers cannot get a shown window
        // from this marker.
        return null;
    }

    @Override
    public void hideInfoWindow() throws MapNotExistApiException {

    }

    @Override
    public Map.OnMarkerClickListener getOnMarkerClickListener(MarkerModel marker) throws MapNotExistApiException {
        // Returns null for any marker model, including one passed earlier to
        // setOnMarkerClickListener.
        return null;
    }

    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {
        // A new ArrayList is built on each call, so callers may add to it without affecting later
        // calls, and it is empty, never null.
        return new ArrayList<>();
    }

    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowShown(boolean shown) throws MapNotExistApiException {

    }

    @Override
    public Map.OnInfoWindowClickListener getOnInfoWindowClickListener(MarkerModel marker) throws MapNotExistApiException {
        // Returns null for any marker, because setOnInfoWindowClickListener stores nothing.
        return null;
    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setClickable(boolean clickable) throws MapNotExistApiException {

    }

    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {

    }

    @Override
    public void setPosition(LatLng latLng) throws MapNotExistApiException {

    }

    @Override
    public void setGeodesic(boolean geodesic) throws MapNotExistApiException {

    }

    @Override
    public void setAnchorUV(float anchorU, float anchorV) throws MapNotExistApiException {

    }

    /**
     * This second constructor also discards its id, index and name, so both constructors produce
     * identical markers.
     */
    public EmptyMarker(String id, int index, String name) {}
}
