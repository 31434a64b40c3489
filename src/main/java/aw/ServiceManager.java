/*
 * Process-wide lookup of service implementations loaded through tz.SpiLoader. getService caches
 * the first implementation found for each interface in a concurrent map. getIterator bypasses the
 * cache and loads again on every call.
 */
package aw;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
    public static ServiceManager INSTANCE = new ServiceManager();
    public Map<Class, Object> cache = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public <S> S getService(Class<S> service) {
        S instance = (S) cache.get(service);
        // When no implementation is found, the method returns null and caches nothing, so the next
        // call tries loading again.
        if (instance == null) {
            for (S impl : tz.SpiLoader.load(service)) {
                instance = impl;
                cache.put(service, instance);
                break;
            }
        }
        return instance;
    }

    public <S> Iterator<S> getIterator(Class<S> service){
        return tz.SpiLoader.load(service).iterator();
    }
}
