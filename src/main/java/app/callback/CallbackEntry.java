/*
 * Pairs an ordered list of map elements with one optional extra object, and isEmpty treats a null
 * list the same as an empty one.
 */
package app.callback;

import element.MapElement;

import java.util.List;

/**
 * 回调数据的对象
 */
public class CallbackEntry {
    public List<MapElement> listeners;
    public Object extra;

    public CallbackEntry(List<MapElement> listeners, Object extra) {
        this.listeners = listeners;
        this.extra = extra;
    }

    public boolean isEmpty() {
        return this.listeners == null || this.listeners.isEmpty();
    }
}
