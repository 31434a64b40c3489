/*
 * Annotated as a ServiceProvider of MapDelegateFactory. It reports the EMPTY_MAP vendor and
 * creates a new EmptyMap for the given context on each call.
 */
package emptymap;

import android.content.Context;

import com.didi.common.map.MapDelegateFactory;
import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import delegate.MapDelegate;
import spi.ServiceProvider;

@ServiceProvider(MapDelegateFactory.class)
public class EmptyMapVendor implements MapDelegateFactory{
    @Override
    public MapVendor getVendor() {
        return MapVendor.EMPTY_MAP;
    }

    @Override
    public MapDelegate createMap(Context context, boolean isGoogleCN) {
        // The isGoogleCN flag is ignored, so both values produce the same kind of map.
        return new EmptyMap(context);
    }
}
