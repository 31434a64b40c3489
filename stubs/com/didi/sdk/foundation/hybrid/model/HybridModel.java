// Stand-in for the hybrid SDK's model (not served): the query parameters of a page url.
package com.didi.sdk.foundation.hybrid.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** A page url's query as a map (first value of each key). */
public final class HybridModel {
    private HybridModel() {
    }

    public static Map<String, String> toParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
        return params;
    }
}
