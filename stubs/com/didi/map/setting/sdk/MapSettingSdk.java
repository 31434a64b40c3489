// Stand-in for the map settings SDK (map host, not rebuilt): a login is held until commit applies it.
package com.didi.map.setting.sdk;

import android.content.Context;

public final class MapSettingSdk {
    private static MapSettingSdk instance;

    private String[] pending;
    private String[] committed;

    private MapSettingSdk() {
    }

    public static synchronized MapSettingSdk getInstance(Context context) {
        if (instance == null) {
            instance = new MapSettingSdk();
        }
        return instance;
    }

    public void login(String uid, String appId, String phone, String ticket, int bizType, String appVersion) {
        pending = new String[]{uid, appId, phone, ticket, String.valueOf(bizType), appVersion};
    }

    public void commit() {
        if (pending != null) {
            committed = pending;
            pending = null;
        }
    }

    /** The driver id of the committed login, or null. */
    public String getUid() {
        return committed == null ? null : committed[0];
    }
}
