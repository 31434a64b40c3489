// Stand-in for the navigation SDK's marker helper (not served): adds a marker with a drawable resource to the map it was given.
package naviutil;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

public class MarkerAdder {
    private final DidiMap map;

    public MarkerAdder(DidiMap map) {
        this.map = map;
    }

    public Marker addMarker(int resId, LatLng position, float rotation, float anchorX, float anchorY, int zIndex) {
        return map.addMarker(new MarkerOptions(position)
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .rotation(rotation)
                .anchor(anchorX, anchorY)
                .zIndex(zIndex));
    }
}
