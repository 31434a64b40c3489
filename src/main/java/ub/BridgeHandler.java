/*
 * Collects the classes registered under one namespace and builds a HybridMethodRegistry from them
 * lazily; adding a new class drops the cached registry, so the next lookup rebuilds it over the
 * full set. Both steps lock on the handler, so a rebuild never sees the set change under it.
 */
package ub;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import hybrid.HybridMethodRegistry;
import kotlin.Pair;

/**
 * 一个命名空间下导出的模块类及其注解方法
 */
public class BridgeHandler {
    private final String namespace;
    private final Set<Class<?>> classes = new LinkedHashSet<>();
    private HybridMethodRegistry registry;

    public BridgeHandler(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Only a class not already in the set clears the cache; adding a known class again keeps the
     * registry already built.
     */
    synchronized void addClass(Class<?> clazz) {
        if (classes.add(clazz)) {
            registry = null;
        }
    }

    private synchronized HybridMethodRegistry registry() {
        if (registry == null) {
            // The registry gets a copy of the set, so classes added later do not change a registry
            // already built.
            registry = new HybridMethodRegistry(namespace, new LinkedHashSet<>(classes));
            registry.collectMethods();
        }
        return registry;
    }

    /** The class and method exported under this JS method name, or null. */
    public Pair<Class<?>, Method> findEntry(String methodName) {
        return registry().findEntry(methodName);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", namespace);
            json.put("methods", registry().getMethodNames());
        } catch (org.json.JSONException ignored) {
            // keys and values are never null here
        }
        return json;
    }
}
