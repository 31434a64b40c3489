/*
 * Static maps shared across the process: HANDLERS maps a namespace to the BridgeHandler that holds
 * its classes, and CALLBACKS holds callbacks by id. Both are concurrent maps and are exposed
 * directly through their getters.
 */
package ub;

import org.json.JSONArray;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import hybrid.CallbackFunction;
import kotlin.Pair;

/**
 * 全局的桥注册表：命名空间到导出模块，以及等待JS应答的回调
 */
public final class BridgeRegistry {
    private static final Map<String, BridgeHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, CallbackFunction> CALLBACKS = new ConcurrentHashMap<>();

    private BridgeRegistry() {
    }

    public static Map<String, BridgeHandler> getHandlers() {
        return HANDLERS;
    }

    public static Map<String, CallbackFunction> getCallbacks() {
        return CALLBACKS;
    }

    /** Exports the class's annotated methods under the namespace. */
    public static void register(String namespace, Class<?> clazz) {
        // The first class for a namespace creates its handler; later classes are added to the same
        // handler.
        BridgeHandler handler = HANDLERS.get(namespace);
        if (handler == null) {
            handler = new BridgeHandler(namespace);
            HANDLERS.put(namespace, handler);
        }
        handler.addClass(clazz);
    }

    /**
     * Null when the namespace is not registered; a pair of nulls when the namespace is there but
     * exports no such method.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Pair<Class, Method> findTarget(String namespace, String methodName) {
        // A null namespace counts as unknown; ConcurrentHashMap.get would throw on a null key.
        BridgeHandler handler = namespace == null ? null : HANDLERS.get(namespace);
        if (handler == null) {
            return null;
        }
        Pair entry = methodName == null ? null : handler.findEntry(methodName);
        // e.g. a known namespace with an unknown method gives Pair(null, null), while an unknown
        // namespace gives null, so callers can tell the two apart.
        return entry != null ? entry : new Pair<Class, Method>(null, null);
    }

    public static JSONArray getHandlerJsonList() {
        JSONArray list = new JSONArray();
        // Iteration order over HANDLERS is not fixed, so the order of the list may vary.
        for (BridgeHandler handler : HANDLERS.values()) {
            list.put(handler.toJson());
        }
        return list;
    }
}
