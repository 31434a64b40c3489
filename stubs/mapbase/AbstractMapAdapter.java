// Stand-in for the navigation SDK's map base adapter (navigation engine, not rebuilt): holds the navigation adapter it wraps.
package mapbase;

import com.didi.nav.sdk.common.NavigationAdapter;

public abstract class AbstractMapAdapter {

    public final NavigationAdapter adapter;

    public AbstractMapAdapter(NavigationAdapter adapter) {
        this.adapter = adapter;
    }
}
