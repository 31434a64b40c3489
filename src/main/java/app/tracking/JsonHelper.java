/*
 * Parses JSON into any given Type through one shared, thread-safe Gson instance.
 */
package app.tracking;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
