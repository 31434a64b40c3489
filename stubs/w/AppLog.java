// Stand-in for the map SDK's map element contract (map renderer, not rebuilt): an element with options, points, visibility and z-index.
package w;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface AppLog {

    void setOptions(LocationConfig config);

    List<LatLng> getPoints();

    String getId();

    LocationConfig getOptions();

    boolean isClickable();

    boolean isVisible();

    void setVisible(boolean visible);

    void setZIndex(int zIndex);

    int getZIndex();

    Object getTag();
}
