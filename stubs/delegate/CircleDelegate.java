// Stand-in for the map adapter's delegate of a circle (map renderer, not rebuilt): what each map vendor implements.
package delegate;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.StrokeStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface CircleDelegate {

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    void setCenter(LatLng center) throws MapNotExistApiException;

    void setRadius(double radius) throws MapNotExistApiException;

    void setStrokeDashWidth(float dashWidth) throws MapNotExistApiException;

    void setStrokeStyle(StrokeStyle strokeStyle) throws MapNotExistApiException;

    void setStrokeWidth(int width) throws MapNotExistApiException;

    Object getElement();
}
