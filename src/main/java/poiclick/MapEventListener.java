package poiclick;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.MapListener;

/**
 * map event listener
 */
public interface MapEventListener extends MapListener {
    /**
     * 点击poimark
     */
    void onPoiClick(String poiType, LatLng latLng, String dataSource);

    /**
     * 点击地图
     */
    void onMapPoint(LatLng latLng, String dataSource);
}
