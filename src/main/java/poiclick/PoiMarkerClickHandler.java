package poiclick;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.util.ThreadUtil;

import mappresenter.MapPresenter;

import mapstate.MapStateManager;

import markerclick.BaseMarkerClickHandler;

import markerdata.PoiMarkerData;

import poilocation.PoiLocationUtil;

import push.PushPacket;

/**
 * Handles POI marker taps: runs the base handling first, then reports the click off the calling
 * thread.
 */
public class PoiMarkerClickHandler extends BaseMarkerClickHandler {
    public MapPresenter presenter;

    public PoiMarkerClickHandler(MapPresenter presenter, HpCommonPoiMarker poiMarker) {
        super(presenter, poiMarker);
        this.presenter = presenter;
    }

    @Override
    public void onMarkerClick(final PoiMarkerData poiMarker) {
        super.onMarkerClick(poiMarker);

        // Reporting and location handling run on a ThreadUtil worker, not the caller's thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                onPoiClick(PoiMarkerClickHandler.this, poiMarker);
            }
        });
    }

    public static void onPoiClick(PoiMarkerClickHandler thiz, PoiMarkerData poiMarker) {
        thiz.reportPoiClick(poiMarker);
    }

    /**
     * 上报点击
     */
    private void reportPoiClick(PoiMarkerData poiMarker) {
        // No null check here, unlike SolmeLioListener, so a marker without a POI or base_info
        // throws on the worker thread.
        LatLng currentCenter = new LatLng(poiMarker.getPoi().base_info.lat, poiMarker.getPoi().base_info.lng);
        // true marks this as a marker click; SolmeLioListener sends false for the same event
        // name.
        PushPacket.getInstance().sendPoiEvent(poiMarker.getPoi(), true,
                currentCenter, MapStateManager.getInstance().getState(), "click_poi", "frontend");
        PoiLocationUtil.handleLocation(presenter.getMapContext(), currentCenter);
    }
}
