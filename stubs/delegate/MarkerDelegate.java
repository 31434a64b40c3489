// Stand-in for the map adapter's delegate of a marker (map renderer, not rebuilt): what each map vendor implements.
package delegate;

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
import java.util.List;
import anim.AnimationListener;

public interface MarkerDelegate {

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setSnippet(String snippet) throws MapNotExistApiException;

    InfoWindow getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener onInfoWindowClickListener, MarkerModel marker) throws MapNotExistApiException;

    void setAnchor(PointF pointF) throws MapNotExistApiException;

    boolean isInfoWindowShown() throws MapNotExistApiException;

    void setRotateAngle(int rotateAngle) throws MapNotExistApiException;

    void setInfoWindowEnabled(boolean enable) throws MapNotExistApiException;

    void setOffset(PointF offset);

    void setVisibleInfo(boolean isVisibleInfo) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setPriority(int priority) throws MapNotExistApiException;

    void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) throws MapNotExistApiException;

    void setOptions(MarkerOptions options) throws MapNotExistApiException;

    Rect getBounds() throws MapNotExistApiException;

    boolean isInfoWindowVisible() throws MapNotExistApiException;

    void setOnMarkerDragListener(Map.OnMarkerDragListener onMarkerDragListener, MarkerModel marker) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;

    void setAnimationListener(AnimationListener animationListener) throws MapNotExistApiException;

    boolean isFlat() throws MapNotExistApiException;

    boolean isDraggable() throws MapNotExistApiException;

    Rect getInfoWindowBounds() throws MapNotExistApiException;

    void setOnInfoWindowListener(Map.OnInfoWindowListener onInfoWindowListener, MarkerModel marker) throws MapNotExistApiException;

    PointF getAnchorPoint() throws MapNotExistApiException;

    void setInfoWindowOffset(int offsetX, int offsetY) throws MapNotExistApiException;

    void setIcon(IconStyle iconStyle, BitmapDescriptor icon);

    void setInfoWindowAnchor(float anchorU, float anchorV) throws MapNotExistApiException;

    void setRotation(float rotation) throws MapNotExistApiException;

    void setInfoWindowIcon(Context context, BitmapDescriptor icon) throws MapNotExistApiException;

    Object getElement();

    void setFlat(boolean flat) throws MapNotExistApiException;

    void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, MarkerModel marker) throws MapNotExistApiException;

    void setOnMarkerClickListener(Map.OnMarkerClickListener onMarkerClickListener, MarkerModel marker) throws MapNotExistApiException;

    void setTouchableContent(String content) throws MapNotExistApiException;

    InfoWindow getShownInfoWindow() throws MapNotExistApiException;

    void hideInfoWindow() throws MapNotExistApiException;

    Map.OnMarkerClickListener getOnMarkerClickListener(MarkerModel marker) throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    void startAnimation(Animation animation) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setInfoWindowShown(boolean shown) throws MapNotExistApiException;

    Map.OnInfoWindowClickListener getOnInfoWindowClickListener(MarkerModel marker) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setClickable(boolean clickable) throws MapNotExistApiException;

    void setDraggable(boolean draggable) throws MapNotExistApiException;

    void setPosition(LatLng latLng) throws MapNotExistApiException;

    void setGeodesic(boolean geodesic) throws MapNotExistApiException;

    void setAnchorUV(float anchorU, float anchorV) throws MapNotExistApiException;
}
