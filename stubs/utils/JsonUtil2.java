// Stand-in for the shared JSON util (not served): Gson serialisation.
package utils;

import com.google.gson.Gson;

public final class JsonUtil2 {
    private static final Gson GSON = new Gson();

    private JsonUtil2() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJsonString(Object value) {
        return toJson(value);
    }
}
