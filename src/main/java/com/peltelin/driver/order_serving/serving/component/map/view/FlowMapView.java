/*
 * Ties the page's MapView to the page lifecycle. onCreate makes the map router for the view's map,
 * onDestroy tears it down and drops it, and the other lifecycle steps do nothing. Callers get the
 * router through getPresenter between those two calls.
 */
package com.peltelin.driver.order_serving.serving.component.map.view;

import android.os.Bundle;

import com.didi.map.outer.map.MapView;
import com.didi.sdk.business.view.base.IBaseView;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;

/**
 * The map of the serving page: owns the map router that draws on the page's map view and follows
 * the page lifecycle.
 */
public class FlowMapView implements IBaseView {

    private final MapView mapView;
    private MapRouter.Presenter presenter;

    public FlowMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public void onCreate(Bundle savedInstanceState) {
        presenter = MapRouter.create(mapView.getMap());
    }

    /** The router of this map; null before onCreate. */
    public MapRouter.Presenter getPresenter() {
        return presenter;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // Expects onCreate to have run first, since the router is used without a null check;
        // clearing it afterwards makes getPresenter return null again.
        presenter.onDestroy();
        presenter = null;
    }
}
