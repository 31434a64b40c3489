/*
 * A ground overlay delegate that accepts every call and keeps nothing. Getters return fixed
 * defaults: an empty id, z-index 0, not clickable, not visible, and a null location and element.
 * Image, tile, point, option, alpha, level and altitude setters ignore their input, and
 * startAnimation does nothing. Listeners handed in are dropped, so no load or animation callback
 * ever comes from this object.
 */
package emptymap;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.GroundOverlayModel;
import com.didi.common.map.model.GroundOverlayOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import anim.AnimationListener;
import delegate.GroundOverlayDelegate;

public class EmptyGroundOverlay implements GroundOverlayDelegate {

    /**
     * The tag is discarded, so no per-instance state exists.
     */
    public EmptyGroundOverlay(String tag) {}
    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {

    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Each instance gives the same empty id, so it cannot serve as a lookup key that tells
        // overlays apart.
        return "";
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setImageIndex(int index) throws MapNotExistApiException {

    }

    @Override
    public GeoPoint getLocation() {
        // Returns null rather than a point, so callers that read coordinates from the result need
        // a null check.
        return null;
    }

    @Override
    public void setImageResource(int resId) throws MapNotExistApiException {

    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        // These flags do not follow setClickableFlag or setVisible, since neither setter records
        // its value.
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
    public void setTransparency(float transparency) throws MapNotExistApiException {

    }

    @Override
    public void setImage(Bitmap bitmap) throws MapNotExistApiException {

    }

    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setTiles(GroundOverlayOptions.Tile[] tiles) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(GroundOverlayOptions options) throws MapNotExistApiException {

    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    /**
     * Neither the listener nor the overlay model is stored, so no loaded callback is ever
     * delivered.
     */
    @Override
    public void setOnOverlayLoadedListener(Map.OnOverlayLoadedListener onOverlayLoadedListener, GroundOverlayModel overlay) throws MapNotExistApiException {

    }

    /**
     * The listener is dropped, and startAnimation does nothing, so no animation event is ever
     * reported.
     */
    @Override
    public void setAnimationListener(AnimationListener animationListener) throws MapNotExistApiException {

    }

    @Override
    public void setInterval(int interval) throws MapNotExistApiException {

    }

    @Override
    public void setLevel(int level) throws MapNotExistApiException {

    }

    @Override
    public void setAltitude(double altitude) throws MapNotExistApiException {

    }

    /**
     * Unlike most members here, this method and the two point and tile setters below declare no
     * MapNotExistApiException.
     */
    @Override
    public void setClickableFlag(boolean clickable) {

    }

    @Override
    public void setPoint(int index, LatLng point) {

    }

    @Override
    public void setTile(int index, LatLng point, int width, int height) {

    }

    @Override
    public Object getElement() {
        // Returns null, so unwrapping the element always needs a null check.
        return null;
    }
}
