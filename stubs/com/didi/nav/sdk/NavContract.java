// Stand-in for the navigation SDK's page contract (navigation engine, not rebuilt): the page that hosts a navigation map.
package com.didi.nav.sdk;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public interface NavContract {

    /** The page that shows the map. */
    interface MainView {
        Context getMapContext();

        MapView getMapView();
    }
}
