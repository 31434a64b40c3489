// Stand-in for the universal pay SDK's JSON utils (not served): Gson parsing, null on bad JSON.
package com.kf.universal.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static <T> T objectFromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
