// Stand-in for the map adapter's delegate of a polyline (map renderer, not rebuilt): what each map vendor implements.
package delegate;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import java.util.List;

public interface PolylineDelegate {

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;

    void setOptions(PolylineOptions options) throws MapNotExistApiException;

    void setLineStyle(int style) throws MapNotExistApiException;

    void setWidth(int width) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    Object getElement();
}
