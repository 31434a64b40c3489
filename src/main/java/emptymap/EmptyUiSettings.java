/*
 * UI settings that record nothing. Every query returns false, whether for gestures, zoom controls
 * or scale-view visibility. Every setter ignores its arguments: gestures, controls, logo, scale
 * view, compass, indoor and my-location. So a query never reflects an earlier setter call.
 */
package emptymap;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import delegate.UiSettingsDelegate;

public class EmptyUiSettings implements UiSettingsDelegate {

    /**
     * The tag is discarded, so all instances behave the same.
     */
    public EmptyUiSettings(String tag) {}
    @Override
    public boolean isRotateGesturesEnabled() throws MapNotExistApiException {
        // This stays false even after setRotateGesturesEnabled(true) or
        // setAllGesturesEnabled(true), because both setters are empty.
        return false;
    }

    @Override
    public boolean isZoomControlsEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isZoomGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isTiltGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setMyLocationEnabled(boolean isMyLocationEnabled) throws MapNotExistApiException {

    }

    @Override
    public boolean isScaleViewVisible() {
        // Unlike the other queries here, this one declares no MapNotExistApiException.
        return false;
    }

    @Override
    public void setScaleControlsEnabled(boolean isScaleControlsEnabled) throws MapNotExistApiException {

    }

    @Override
    public void setScaleViewPadding(int left, int top, int right, int bottom, int visibility) throws MapNotExistApiException {

    }

    /**
     * The flag is not passed on to the individual gesture setters, so each gesture query still
     * returns false.
     */
    @Override
    public void setAllGesturesEnabled(boolean gestures) throws MapNotExistApiException {

    }

    /**
     * This is false whatever setScrollGesturesEnabled was given.
     */
    @Override
    public boolean isScrollGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setCompassEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setIndoorEnabled(boolean indoorEnabled) throws MapNotExistApiException {

    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean indoorLevelPickerEnabled) throws MapNotExistApiException {

    }

    @Override
    public void setLogoEnabled(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setLogoMargin(int margin) throws MapNotExistApiException {

    }

    @Override
    public void setLogoOffset(int x, int y) throws MapNotExistApiException {

    }

    /**
     * The padding and visibility values are ignored, so no logo layout changes.
     */
    @Override
    public void setLogoPadding(int left, int top, int right, int bottom, int visibility) throws MapNotExistApiException {

    }

    /**
     * This and several scale-view setters below declare no MapNotExistApiException, unlike the
     * other setters in this class.
     */
    @Override
    public void setLogoPosition(int position) {

    }

    @Override
    public void setMyLocationButtonEnabled(boolean enable) throws MapNotExistApiException {

    }

    @Override
    public void setRotateGesturesEnabled(boolean rotateEnabled) throws MapNotExistApiException {

    }

    @Override
    public void setScaleViewBottom(int bottom) {

    }

    @Override
    public void setScaleViewHeight(int height) {

    }

    @Override
    public void setScaleViewLeft(int left) {

    }

    /**
     * The layout params are not applied or kept, so the caller still owns them and may reuse them.
     */
    @Override
    public void setScaleViewLayoutParams(RelativeLayout.LayoutParams layoutParams) {

    }

    @Override
    public void setScaleViewRight(int right) {

    }

    @Override
    public void setScaleViewTop(int top) throws MapNotExistApiException {

    }

    /**
     * The scaleMode value is ignored, so any int, even an out-of-range one, is accepted without
     * error.
     */
    @Override
    public void setScaleAndLogoMode(int scaleMode) {

    }

    @Override
    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) throws MapNotExistApiException {

    }

    @Override
    public void setZoomGesturesEnabled(boolean isZoomGesturesEnabled) throws MapNotExistApiException {

    }

    /**
     * The zoom-controls query still returns false whatever value is passed here.
     */
    @Override
    public void setZoomControlsEnabled(boolean zoomControlsEnabled) throws MapNotExistApiException {

    }
}
