/*
 * Parses JSON text into an instance of clazz with a new Gson on each call.
 */
package stats;

import com.google.gson.Gson;

public class JsonUtil {
    public static <T> T fromJson(String str, Class<T> clazz) {
        return new Gson().fromJson(str, clazz);
    }
}
