/*
 * Keeps the most recent items in insertion order up to a capacity, removing the oldest first and
 * passing each removed item to an optional EvictionListener. Because add ignores null items, a
 * null head always means the queue is empty.
 */
package app.tracker;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class BoundedQueue<T> {

    public Deque<T> items = new LinkedList<>();

    public int capacity;

    public EvictionListener<T> listener;

    /**
     * Non-positive capacities leave capacity at 0. In that case add empties the queue before each
     * insert, so only the newest item is kept.
     */
    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, EvictionListener<T> listener) {
        this(capacity);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void add(T item) {
        if (item != null) {
            // This loops instead of removing once, so a queue whose public capacity was lowered is
            // trimmed down to capacity minus one before the insert.
            while (!this.items.isEmpty() && this.items.size() >= this.capacity) {
                T top = this.items.poll();

                if (this.listener != null) {
                    this.listener.onEvicted(top);
                }
            }

            this.items.add(item);
        }
    }

    public List<T> drainAll() {
        List<T> list = new ArrayList<>(this.items.size());

        while (this.items.peek() != null) {
            list.add(this.items.poll());
        }

        return list;
    }

    public List<T> toList() {
        return new ArrayList<>(this.items);
    }

    public void clear() {
        this.items.clear();
    }

    public int size() {
        return this.items.size();
    }

    public T peekOldest() {
        return this.items.peek();
    }

    public T peekNewest() {
        return this.items.peekLast();
    }

    public T takeFirst() {
        return this.items.pollFirst();
    }


    public interface EvictionListener<T> {
        void onEvicted(T item);
    }
}
