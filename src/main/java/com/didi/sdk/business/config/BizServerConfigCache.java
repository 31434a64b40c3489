/*
 * Keeps the last server-pushed settings as one JsonObject in memory, mirrored as a JSON string in
 * a private SharedPreferences file. The constructor loads and parses that string, update replaces
 * both copies, and the typed getters read from the in-memory object. All access to the object is
 * synchronized on the instance. The number and string getters fall back to a default or null
 * rather than throwing.
 */
package com.didi.sdk.business.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * The business settings that the server pushed last: one JSON object, kept in the app's settings
 * so it outlives the process. Values are read by key; a missing or unreadable value gives the
 * default.
 */
public class BizServerConfigCache {

    private static final String PREFS = "biz_server_config";
    private static final String KEY_CONFIG = "config";

    private final SharedPreferences prefs;
    private JsonObject config;

    public BizServerConfigCache(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A stored string that is absent, malformed or not an object gives an empty object, so the
        // getters never see a null config.
        config = parse(prefs.getString(KEY_CONFIG, null));
    }

    /** Keeps the settings the server sent, replacing the ones before. */
    public synchronized void update(JsonObject serverConfig) {
        // A null update becomes an empty object, which wipes every setting both in memory and in
        // storage.
        config = serverConfig == null ? new JsonObject() : serverConfig;
        // apply() writes to disk in the background, while memory already holds the new value.
        prefs.edit().putString(KEY_CONFIG, config.toString()).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public synchronized int getInt(String key, int defaultValue) {
        JsonElement value = config.get(key);
        try {
            // Example: 7 gives 7 and 7.9 gives 7. A string such as "abc", or a boolean, throws
            // NumberFormatException and yields the default. JSON null, arrays and objects yield
            // the default without parsing.
            return value != null && value.isJsonPrimitive() ? value.getAsInt() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized long getLong(String key, long defaultValue) {
        JsonElement value = config.get(key);
        try {
            return value != null && value.isJsonPrimitive() ? value.getAsLong() : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized String getString(String key) {
        JsonElement value = config.get(key);
        // A numeric or boolean value comes back as its text, so 30 comes back as "30".
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    public synchronized JsonObject getJsonObject(String key) {
        JsonElement value = config.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** The value under the key read as the type; null when missing. */
    public synchronized Object getObject(String key, Type type) {
        JsonElement value = config.get(key);
        return value == null || value.isJsonNull() ? null : new Gson().fromJson(value, type);
    }

    private static JsonObject parse(String json) {
        if (json == null) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
