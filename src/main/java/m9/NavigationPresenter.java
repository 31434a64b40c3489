/*
 * Navigation presenter built on the generic map presenter. createOverlay returns the stored
 * listener cast to NavigationContract.View, so that listener must implement it, or the cast
 * throws.
 */
package m9;

import com.didi.nav.sdk.NavSdk;

import a9.AbstractMapPresenter;
import mapbase.MapContract;

public class NavigationPresenter extends AbstractMapPresenter<NavigationContract.View>
        implements NavigationContract.Presenter {

    public NavigationPresenter(NavSdk.MapView mapView) {
        super(mapView);
    }

    @Override
    public void setView(MapContract.View listener) {
        super.setView(listener);
    }

    @Override
    public NavigationContract.View createOverlay() {
        return (NavigationContract.View) listener;
    }

}
