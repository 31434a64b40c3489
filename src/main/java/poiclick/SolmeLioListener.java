/*
 * Reports a POI picked through PoiSelector on a ThreadUtil worker: onSelect passes it to the
 * static onPoiSelected, which calls reportPoi. reportPoi takes the point from base_info, sends a
 * click_poi event with the current map state through PushPacket, then hands the same point and the
 * presenter's map context to PoiLocationUtil.
 */
package poiclick;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.util.ThreadUtil;
import com.sdk.poibase.model.RpcPoi;

import mappresenter.MapPresenter;

import mapstate.MapStateManager;

import poilocation.PoiLocationUtil;

import solmelio.PoiSelector;

import push.PushPacket;

public class SolmeLioListener implements PoiSelector.OnSolmeLioListener {

    public MapPresenter presenter;

    public SolmeLioListener(MapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelect(final RpcPoi poi) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                onPoiSelected(SolmeLioListener.this, poi);
            }
        });
    }

    public static void onPoiSelected(SolmeLioListener thiz, final RpcPoi poi) {
        thiz.reportPoi(poi);
    }

    public final void reportPoi(RpcPoi poi) {
        // Returns without sending anything when the POI or its base_info is null, because the
        // coordinates are read from base_info.
        if (poi == null || poi.base_info == null) return;
        LatLng currentCenter = new LatLng(poi.base_info.lat, poi.base_info.lng);
        PushPacket.getInstance().sendPoiEvent(poi, false,
                currentCenter, MapStateManager.getInstance().getState(), "click_poi", "frontend");
        PoiLocationUtil.handleLocation(presenter.getMapContext(), currentCenter);
    }
}
