/*
 * Converts in both directions between Java maps and lists and org.json objects and arrays,
 * recursing into nested containers. Only String, Integer, Long, Float and Double values and nested
 * containers are copied; any other value, such as a Boolean or JSON null, is skipped. toJson,
 * toMap and fromJsonArray catch per-entry exceptions and drop that entry, while toJsonArray has no
 * catch and lets failures reach its caller.
 */
package jy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {
    /**
     * A non-String key makes the loop's implicit cast fail outside the try; in a nested map the
     * caller's catch then drops that entry, while at the top level the exception escapes. A null
     * map throws too.
     */
    public static JSONObject toJson(Map<String, Object> map) {
        JSONObject object = new JSONObject();
        for (String key : map.keySet()) {
            try {
                final Object o = map.get(key);
                if (o instanceof String) {
                    object.put(key, o);
                } else if (o instanceof Integer) {
                    object.put(key, o);
                } else if (o instanceof Long) {
                    object.put(key, o);
                } else if (o instanceof Float) {
                    object.put(key, o);
                } else if (o instanceof Double) {
                    object.put(key, o);
                } else if (o instanceof Map) {
                    object.put(key, toJson((Map<String, Object>) o));
                } else if (o instanceof List) {
                    object.put(key, toJsonArray((List<Object>) o));
                }
            } catch (Exception ignored) {
            }
        }
        return object;
    }

    /**
     * A skipped or failing element leaves no gap, so later elements shift down and the list can be
     * shorter than the array.
     */
    public static List<Object> fromJsonArray(JSONArray array) {
        List<Object> list = new LinkedList<>();
        int count = array.length();
        for (int i = 0; i < count; i++) {
            try {
                final Object o = array.get(i);
                if (o instanceof String) {
                    list.add(o);
                } else if (o instanceof Integer) {
                    list.add(o);
                } else if (o instanceof Long) {
                    list.add(o);
                } else if (o instanceof Float) {
                    list.add(o);
                } else if (o instanceof Double) {
                    list.add(o);
                } else if (o instanceof JSONObject) {
                    list.add(toMap((JSONObject) o));
                } else if (o instanceof JSONArray) {
                    list.add(fromJsonArray((JSONArray) o));
                }
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    /**
     * Returns an empty string for a null map or any Throwable but {} for an empty map, so null and
     * failure look the same to callers.
     */
    public static String toJsonString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        if (map.size() == 0) {
            return "{}";
        }
        try {
            return JsonConverter.toJson(map).toString();
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Nested objects become HashMaps, so key order from the JSON is not kept.
     */
    public static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                final Object o = object.get(key);
                if (o instanceof String) {
                    map.put(key, o);
                } else if (o instanceof Integer) {
                    map.put(key, o);
                } else if (o instanceof Long) {
                    map.put(key, o);
                } else if (o instanceof Float) {
                    map.put(key, o);
                } else if (o instanceof Double) {
                    map.put(key, o);
                } else if (o instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) o));
                } else if (o instanceof JSONArray) {
                    map.put(key, fromJsonArray((JSONArray) o));
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    /**
     * A failure here, such as a bad key cast in a nested toJson, propagates and discards the whole
     * array; the enclosing toJson then drops that key.
     */
    public static JSONArray toJsonArray(List<Object> list) {
        JSONArray array = new JSONArray();
        for (Object o :
                list) {
            if (o instanceof String) {
                array.put(o);
            } else if (o instanceof Integer) {
                array.put(o);
            } else if (o instanceof Long) {
                array.put(o);
            } else if (o instanceof Float) {
                array.put(o);
            } else if (o instanceof Double) {
                array.put(o);
            } else if (o instanceof Map) {
                array.put(toJson((Map<String, Object>) o));
            } else if (o instanceof List) {
                array.put(toJsonArray((List<Object>) o));
            }
        }
        return array;
    }
}
