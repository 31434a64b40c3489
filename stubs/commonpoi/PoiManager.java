// Stand-in for the address SDK's common POIs (not served): holds the user's home and company and tells the listeners when they change.
package commonpoi;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PoiManager {
    private static volatile PoiManager instance;

    public final PoiProvider poiProvider = new PoiProvider();

    private PoiManager() {
    }

    public static PoiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiManager.class) {
                if (instance == null) {
                    instance = new PoiManager();
                }
            }
        }
        return instance;
    }

    public PoiProvider getPoiProvider() {
        return poiProvider;
    }

    /** The home and company of the user, with their listeners. */
    public static final class PoiProvider {
        private final List<PoiChangeListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(PoiChangeListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(PoiChangeListener listener) {
            listeners.remove(listener);
        }

        /** Sets both; a null one is cleared. */
        public void setPois(RpcPoi home, RpcPoi company) {
            for (PoiChangeListener listener : listeners) {
                if (home == null && company == null) {
                    listener.clearAllPois();
                } else {
                    listener.onPoisChanged(home, company);
                }
            }
        }
    }
}
