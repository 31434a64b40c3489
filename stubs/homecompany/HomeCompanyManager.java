// Stand-in for the POI SDK's home and company cache (not served): keeps the last home and company the server named, per source, and hands them to the common POIs.
package homecompany;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import commonpoi.PoiManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HomeCompanyManager {
    private static volatile HomeCompanyManager instance;

    private final Map<String, RpcPoi[]> bySource = new ConcurrentHashMap<>();
    private final Context context;

    private HomeCompanyManager(Context context) {
        this.context = context;
    }

    public static HomeCompanyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeCompanyManager.class) {
                if (instance == null) {
                    instance = new HomeCompanyManager(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    /** Keeps home and company of a successful reply; a failed reply leaves the cache as it was. */
    public void saveHcSuggest(RpcRecSug sug, String source) {
        if (sug == null || sug.errno != 0 || source == null) {
            return;
        }
        bySource.put(source, new RpcPoi[]{sug.home_poi, sug.company_poi});
        PoiManager.getInstance(context).poiProvider.setPois(sug.home_poi, sug.company_poi);
    }
}
