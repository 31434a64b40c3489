/*
 * Keeps the side bar HomeDInfoResponse.Info in memory and as Gson JSON in a key-value store,
 * shared through a single Holder instance. save skips a write when its JSON equals the held
 * response. load prefers the in-memory value, then parses the store. Logout clears both copies.
 */
package wh;

import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.KvStorage;
import com.didi.sdk.business.api.KvStoreManager;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.google.gson.Gson;

public class SideBarCache implements LoginStateListeners.Listener {
    public final static String KEY = "HH_HOME_SIDE_BAR_RESPONSE_KEY";
    public final static String CACHE_NAME = "HH_HOME_SIDE_BAR_RESPONSE_CACHE_NAME";

    public final KvStorage.KvStore cache;
    public HomeDInfoResponse.Info response;

    /**
     * Holder.INSTANCE is created when Holder is first used, which opens the store and registers
     * the login listener.
     */
    public static SideBarCache getInstance() {
        return Holder.get();
    }

    /**
     * The marker is ignored, and Holder passes null.
     */
    public SideBarCache(AccessMarker marker) {
        this();
    }

    public SideBarCache() {
        cache = KvStoreManager.get().openStore(CACHE_NAME);
        BusinessEnv.get().addLoginStateListener(this);
    }

    public static class Holder {
        public static final SideBarCache INSTANCE = new SideBarCache(null);

        public static SideBarCache get() {
            return INSTANCE;
        }
    }

    public void save(HomeDInfoResponse.Info dInfoNewInfo) {
        // Objects with equal JSON are not rewritten, and saving null while response is null
        // returns early because both sides serialize the same.
        if (TextUtils.equals(new Gson().toJson(dInfoNewInfo), new Gson().toJson(response))) return;
        response = dInfoNewInfo;
        cache.putString(KEY, new Gson().toJson(dInfoNewInfo));
    }

    @Override
    public void onLogout() {
        clear();
    }

    public void clear() {
        // Clears both the persisted store and the in-memory response.
        cache.clear();
        response = null;
    }

    public HomeDInfoResponse.Info load() {
        if (response != null) return response;
        // When response is null, for example after a restart, the stored JSON is parsed on every
        // call and the result is not cached. A missing key gives null through Gson.
        return new Gson().fromJson(cache.getString(KEY, null), HomeDInfoResponse.Info.class);
    }

}
