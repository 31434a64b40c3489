// Stand-in for the toggle SDK (not served): answers from the toggle settings file.
package com.didichuxing.apollo.sdk;

import android.util.Log;

import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Toggles come from a JSON file whose path is the system property {@value #SETTINGS_FILE_PROPERTY}:
 * <pre>{ "toggle_name": { "allow": true, "params": { "key": 1, "other": "text" } } }</pre>
 * A toggle absent from the file (or no file) is off, and its parameters give the caller's default.
 * The file is re-read when it changes; listeners then hear of it.
 */
public final class Apollo {
    public static final String SETTINGS_FILE_PROPERTY = "apollo.toggles.file";
    private static final String TAG = "Apollo";

    private static final List<OnToggleStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<OnCacheLoadedListener> cacheListeners = new CopyOnWriteArrayList<>();
    private static Map<String, Toggle> toggles = Collections.emptyMap();
    private static String loadedPath;
    private static long loadedModified = -1L;
    private static boolean loaded;

    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** An absent toggle allows as defaultAllow says, with no parameters. */
    public static IToggle getToggle(String name, boolean defaultAllow) {
        Toggle toggle = settings().get(name);
        return toggle != null ? toggle : new Toggle(defaultAllow, new JSONObject());
    }

    public static IToggle sevenftmxepisp(String name) {
        return getToggle(name);
    }

    public static IToggle sevenmvzbwfspa(String name, boolean defaultAllow) {
        return getToggle(name, defaultAllow);
    }

    public static void addToggleStateChangeListener(OnToggleStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public static void sevenvcclib(OnToggleStateChangeListener listener) {
        addToggleStateChangeListener(listener);
    }

    /** The first listener triggers the first load; one added after it hears of the load at once. */
    public static void addCacheLoadedListener(OnCacheLoadedListener listener) {
        boolean wasLoaded;
        synchronized (Apollo.class) {
            wasLoaded = loaded;
        }
        cacheListeners.add(listener);
        if (wasLoaded) {
            listener.onCacheLoaded();
        } else {
            settings();
        }
    }

    public static void sevengrvhr(OnCacheLoadedListener listener) {
        addCacheLoadedListener(listener);
    }

    public static void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        cacheListeners.remove(listener);
    }

    /** The toggles of the settings file, re-read when its path or modification time changed. */
    private static Map<String, Toggle> settings() {
        String path = System.getProperty(SETTINGS_FILE_PROPERTY);
        File file = path == null ? null : new File(path);
        long modified = file != null && file.isFile() ? file.lastModified() : -1L;
        boolean first;
        Map<String, Toggle> current;
        synchronized (Apollo.class) {
            if (loaded && modified == loadedModified && (path == null ? loadedPath == null : path.equals(loadedPath))) {
                return toggles;
            }
            first = !loaded;
            toggles = modified < 0 ? Collections.<String, Toggle>emptyMap() : read(file);
            loadedPath = path;
            loadedModified = modified;
            loaded = true;
            current = toggles;
        }
        for (OnCacheLoadedListener listener : cacheListeners) {
            listener.onCacheLoaded();
        }
        if (!first) {
            for (OnToggleStateChangeListener listener : stateListeners) {
                listener.onStateChanged();
            }
        }
        return current;
    }

    private static Map<String, Toggle> read(File file) {
        Map<String, Toggle> result = new HashMap<>();
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> names = root.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject entry = root.optJSONObject(name);
                if (entry == null) {
                    continue;
                }
                JSONObject params = entry.optJSONObject("params");
                result.put(name, new Toggle(entry.optBoolean("allow", false), params != null ? params : new JSONObject()));
            }
        } catch (Exception e) {
            Log.w(TAG, "unreadable toggle settings file " + file, e);
        }
        return result;
    }

    static final class Toggle implements IToggle, IExperiment {
        private final boolean allow;
        private final JSONObject params;

        Toggle(boolean allow, JSONObject params) {
            this.allow = allow;
            this.params = params;
        }

        @Override
        public boolean allow() {
            return allow;
        }

        @Override
        public IExperiment getExperiment() {
            return this;
        }

        @Override
        public String sevenrbfxobrui() {
            return params.toString();
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getParam(String name, T defaultValue) {
            Object value = params.opt(name);
            if (value == null || value == JSONObject.NULL) {
                return defaultValue;
            }
            try {
                if (defaultValue == null) {
                    return (T) value;
                }
                if (defaultValue instanceof String) {
                    return (T) String.valueOf(value);
                }
                if (defaultValue instanceof Boolean) {
                    return (T) (value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value)));
                }
                if (defaultValue instanceof Number) {
                    double number = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
                    if (defaultValue instanceof Integer) {
                        return (T) Integer.valueOf((int) number);
                    }
                    if (defaultValue instanceof Long) {
                        return (T) Long.valueOf(value instanceof Number ? ((Number) value).longValue() : (long) number);
                    }
                    if (defaultValue instanceof Float) {
                        return (T) Float.valueOf((float) number);
                    }
                    return (T) Double.valueOf(number);
                }
                return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }
}
