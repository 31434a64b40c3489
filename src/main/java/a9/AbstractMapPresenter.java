/*
 * Base presenter that keeps the MainView given at construction and answers context and map view
 * requests by delegating to it. Subclasses build their overlay in createOverlay, and the
 * MapListener passed to setListener stays in a public field for them to notify.
 */
package a9;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public abstract class AbstractMapPresenter<T> implements MapContract.Presenter<MapContract.MapListener>{

    public MapContract.MapListener listener;
    public com.didi.nav.sdk.NavContract.MainView mainView;

    public AbstractMapPresenter(com.didi.nav.sdk.NavContract.MainView mainView) {
        this.mainView = mainView;
    }

    public abstract T createOverlay();

    @Override
    public void setListener(MapContract.MapListener listener) {
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return mainView.getMapContext();
    }

    @Override
    public com.didi.nav.sdk.NavContract.MainView getMainView() {
        return mainView;
    }

    @Override
    public MapView getMapView(){
        return mainView.getMapView();
    }
}
