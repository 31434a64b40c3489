// Stand-in for the map adapter's delegate of the map UI settings (gestures, controls, logo, scale view) (map renderer, not rebuilt): what each map vendor implements.
package delegate;

import android.widget.RelativeLayout;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettingsDelegate {

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    boolean isZoomGesturesEnabled() throws MapNotExistApiException;

    boolean isTiltGesturesEnabled() throws MapNotExistApiException;

    void setMyLocationEnabled(boolean isMyLocationEnabled) throws MapNotExistApiException;

    boolean isScaleViewVisible();

    void setScaleControlsEnabled(boolean isScaleControlsEnabled) throws MapNotExistApiException;

    void setScaleViewPadding(int left, int top, int right, int bottom, int visibility) throws MapNotExistApiException;

    void setAllGesturesEnabled(boolean gestures) throws MapNotExistApiException;

    boolean isScrollGesturesEnabled() throws MapNotExistApiException;

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    void setIndoorEnabled(boolean indoorEnabled) throws MapNotExistApiException;

    void setIndoorLevelPickerEnabled(boolean indoorLevelPickerEnabled) throws MapNotExistApiException;

    void setLogoEnabled(boolean enabled) throws MapNotExistApiException;

    void setLogoMargin(int margin) throws MapNotExistApiException;

    void setLogoOffset(int x, int y) throws MapNotExistApiException;

    void setLogoPadding(int left, int top, int right, int bottom, int visibility) throws MapNotExistApiException;

    void setLogoPosition(int position);

    void setMyLocationButtonEnabled(boolean enable) throws MapNotExistApiException;

    void setRotateGesturesEnabled(boolean rotateEnabled) throws MapNotExistApiException;

    void setScaleViewBottom(int bottom);

    void setScaleViewHeight(int height);

    void setScaleViewLeft(int left);

    void setScaleViewLayoutParams(RelativeLayout.LayoutParams layoutParams);

    void setScaleViewRight(int right);

    void setScaleViewTop(int top) throws MapNotExistApiException;

    void setScaleAndLogoMode(int scaleMode);

    void setScrollGesturesEnabled(boolean scrollGesturesEnabled) throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean isZoomGesturesEnabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean zoomControlsEnabled) throws MapNotExistApiException;
}
