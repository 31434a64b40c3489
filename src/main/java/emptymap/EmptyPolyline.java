/*
 * A polyline delegate that stores nothing. Getters return fixed values: a null id, z-index 0, not
 * clickable, not visible and a null element. Every setter and remove discard their arguments.
 */
package emptymap;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import delegate.PolylineDelegate;

public class EmptyPolyline implements PolylineDelegate {

    /**
     * The id argument is discarded, and getId does not return it.
     */
    public EmptyPolyline(String id) {}
    @Override
    public String getId() throws MapNotExistApiException {
        // Returns null rather than the empty string the other delegates here return, so callers
        // must null-check before using or comparing the id.
        return null;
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
        // This stays false after setVisible(true), since that setter keeps nothing.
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
    public void setColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(PolylineOptions options) throws MapNotExistApiException {

    }

    @Override
    public void setLineStyle(int style) throws MapNotExistApiException {

    }

    @Override
    public void setWidth(int width) throws MapNotExistApiException {

    }

    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {

    }

    @Override
    public Object getElement() {
        // Null element, so unwrapping it needs a null check.
        return null;
    }
}
