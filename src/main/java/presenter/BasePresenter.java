/*
 * Generic over its listener type T. Implementers accept one listener and hand out the Context,
 * NavContract.MainView and MapView they draw on.
 */
package presenter;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;

/**
 * A map presenter: takes a listener and reaches the context, main view and map view it draws on.
 */
public interface BasePresenter<T> {

    void setListener(T listener);

    Context getContext();

    NavContract.MainView getMainView();

    MapView getMapView();
}
