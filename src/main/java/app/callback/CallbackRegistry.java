/*
 * Keeps a concurrent map from string ids to CallbackEntry objects, each holding a list of
 * MapElement callbacks plus an extra value. put and register wrap a single element in a new
 * one-element list, while registerAll stores the caller's list as given. Any of the three replaces
 * an earlier entry for the same id. Lookups return null for a null id, a missing entry, an empty
 * list or an out-of-range position. The typed getters add an instanceof check, so an element of
 * the wrong type also yields null.
 */
package app.callback;

import androidx.annotation.Nullable;

import com.didi.common.map.model.OverlayModel;

import element.MapElement;
import app.map.CollisionOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理地图的各种回调
 */
public class CallbackRegistry {
    /**
     * ConcurrentHashMap rejects null keys, which is why the methods that take an id check it for
     * null before touching the map.
     */
    public Map<String, CallbackEntry> entries = new ConcurrentHashMap<>();

    public MapElement getCallback(String id) {
        return this.getCallbackAt(id, 0);
    }

    public void register(String id, MapElement cb) {
        this.put(id, cb, null);
    }

    public Set<String> getKeys() {
        return this.entries.keySet();
    }

    /**
     * Copies the current mappings into a plain HashMap so callers can iterate while others
     * register, but the CallbackEntry objects inside are the same instances, not copies.
     */
    public Map<String, CallbackEntry> snapshot() {
        return new HashMap<>(this.entries);
    }

    public void clear() {
        this.entries.clear();
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by later lookups
     * on this id.
     */
    public List<MapElement> getCallbacks(String id) {
        if (id != null) {
            CallbackEntry entry = this.entries.get(id);
            if (entry != null && entry.listeners != null && !entry.listeners.isEmpty()) {
                return entry.listeners;
            }
        }

        return null;
    }

    public void unregister(String id) {
        if (id != null) {
            this.entries.remove(id);
        }

    }

    public CollisionOverlay getListener(String id) {
        MapElement cb = this.getCallback(id);
        return cb instanceof CollisionOverlay ? (CollisionOverlay)cb : null;
    }

    public void put(String id, MapElement cb, Object data) {
        if (id != null && cb != null) {
            List<MapElement> list = new ArrayList<>(1);
            list.add(cb);
            this.entries.put(id, new CallbackEntry(list, data));
        }

    }

    public Object getExtra(String id) {
        if (id != null) {
            CallbackEntry entry = this.entries.get(id);
            if (entry != null) {
                return entry.extra;
            }
        }

        return null;
    }

    public OverlayModel getOverlayCallback(String id) {
        MapElement cb = this.getCallback(id);
        return cb instanceof OverlayModel ? (OverlayModel)cb : null;
    }

    public void registerAll(String id, List<MapElement> callbackList, Object extra) {
        if (id != null && callbackList != null && !callbackList.isEmpty()) {
            this.entries.put(id, new CallbackEntry(callbackList, extra));
        }

    }

    public boolean contains(String id) {
        return id != null && this.entries.containsKey(id);
    }

    public CollisionOverlay getListenerAt(String id, int index) {
        MapElement cb = this.getCallbackAt(id, index);
        return cb instanceof CollisionOverlay ? (CollisionOverlay)cb : null;
    }

    @Nullable
    public MapElement getCallbackAt(String id, int position) {
        if (id != null) {
            CallbackEntry entry = this.entries.get(id);
            // Example: with a two-element list, positions 0 and 1 return elements, while -1 or 2
            // return null instead of throwing.
            if (entry != null && entry.listeners != null && !entry.listeners.isEmpty() && position >= 0 && position < entry.listeners.size()) {
                return entry.listeners.get(position);
            }
        }

        return null;
    }

    public OverlayModel getOverlayCallbackAt(String id, int position) {
        MapElement cb = this.getCallbackAt(id, position);
        return cb instanceof OverlayModel ? (OverlayModel)cb : null;
    }

    public int size() {
        return this.entries.size();
    }

    public CallbackEntry getEntry(String id) {
        return id != null ? this.entries.get(id) : null;
    }
}
