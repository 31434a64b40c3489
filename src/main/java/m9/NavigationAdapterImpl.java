/*
 * Navigation adapter that hands the SDK NavigationAdapter to the shared map adapter base and adds
 * nothing of its own.
 */
package m9;

import com.didi.nav.sdk.common.NavigationAdapter;

import mapbase.AbstractMapAdapter;

public class NavigationAdapterImpl extends AbstractMapAdapter
        implements NavigationContract.Adapter {

    public NavigationAdapterImpl(final NavigationAdapter adapter) {
        super(adapter);
    }

}
