/*
 * Turns a request object into string parameters merged over a copy of the base params. The params
 * map passed in is not changed and must not be null.
 */
package com.kf.universal.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's parameter map: the base params, then the fields of the request object (nested
 * objects as JSON text), which override base params of the same name.
 */
public class HttpHelper {

    private final Gson gson = new Gson();

    public Map<String, Object> request(Map<String, String> params, Object result) {
        Map<String, Object> map = new HashMap<>(params);
        if (result == null) {
            return map;
        }
        // Gson leaves out null fields by default, so those fields keep the base value. A result
        // that is not an object, such as a list, adds nothing.
        JsonElement tree = gson.toJsonTree(result);
        if (!tree.isJsonObject()) {
            return map;
        }
        JsonObject object = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // Example: base b="2" with fields b=3 and c={x:1} gives b="3" and c as its JSON text.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
