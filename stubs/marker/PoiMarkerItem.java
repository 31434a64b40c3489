// Stand-in for the map POI marker library (not served): a marker item drawn for one POI.
package marker;

import com.sdk.poibase.model.RpcPoi;

public class PoiMarkerItem {
    private final RpcPoi poi;

    public PoiMarkerItem(RpcPoi poi) {
        this.poi = poi;
    }

    public RpcPoi getPoi() {
        return poi;
    }
}
