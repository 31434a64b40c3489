// Stand-in for the map adapter's delegate of a ground overlay (map renderer, not rebuilt): what each map vendor implements.
package delegate;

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

public interface GroundOverlayDelegate {

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    void setImageIndex(int index) throws MapNotExistApiException;

    GeoPoint getLocation();

    void setImageResource(int resId) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setTransparency(float transparency) throws MapNotExistApiException;

    void setImage(Bitmap bitmap) throws MapNotExistApiException;

    void startAnimation(Animation animation) throws MapNotExistApiException;

    void setTiles(GroundOverlayOptions.Tile[] tiles) throws MapNotExistApiException;

    void setOptions(GroundOverlayOptions options) throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setOnOverlayLoadedListener(Map.OnOverlayLoadedListener onOverlayLoadedListener, GroundOverlayModel overlay) throws MapNotExistApiException;

    void setAnimationListener(AnimationListener animationListener) throws MapNotExistApiException;

    void setInterval(int interval) throws MapNotExistApiException;

    void setLevel(int level) throws MapNotExistApiException;

    void setAltitude(double altitude) throws MapNotExistApiException;

    void setClickableFlag(boolean clickable);

    void setPoint(int index, LatLng point);

    void setTile(int index, LatLng point, int width, int height);

    Object getElement();
}
