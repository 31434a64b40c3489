// Stand-in for the audio-verification SDK (not served): keeps the newest entries up to a fixed count.
package com.didi.security.diaudio.behavior;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FixedSizeQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public FixedSizeQueue(int capacity) {
        this.capacity = capacity;
    }

    /** Adds at the end, dropping the oldest entry when full. */
    public synchronized void append(T item) {
        if (items.size() == capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    /** The entries, oldest first. */
    public synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }

    public synchronized void reset() {
        items.clear();
    }
}
