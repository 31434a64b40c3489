/*
 * A circle delegate that holds no state and draws nothing. Every getter returns a fixed default:
 * an empty id, z-index 0, not clickable, not visible and a null element. Every setter and remove
 * ignore their arguments, so a later getter never reflects an earlier setter.
 */
package emptymap;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.StrokeStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import delegate.CircleDelegate;

public class EmptyCircle implements CircleDelegate {

    /**
     * The tag is discarded, so all instances behave the same whatever tag they are given.
     */
    public EmptyCircle(String tag) {}
    @Override
    public String getId() throws MapNotExistApiException {
        // Each instance returns the same empty string, so this id cannot tell two circles apart.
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
        // This stays false even after setVisible(true), because that setter stores nothing.
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setFillColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setCenter(LatLng center) throws MapNotExistApiException {

    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeDashWidth(float dashWidth) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeStyle(StrokeStyle strokeStyle) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeWidth(int width) throws MapNotExistApiException {

    }

    @Override
    public Object getElement() {
        // Returns null, so callers that unwrap the element must handle the null case.
        return null;
    }
}
