// Stand-in for the map SDK's access-key table (not served): a product line's key is the manifest meta-data "acckey_<product id>".
package com.didi.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextHolder;

public final class AccKeyUtil {

    private AccKeyUtil() {
    }

    /** The access key of the product line, empty when the app names none. */
    public static String getAccKey(int productId) {
        Context context = AppContextHolder.getInstance().getAppContext();
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object key = data == null ? null : data.get("acckey_" + productId);
            return key == null ? "" : String.valueOf(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
