// Stand-in for the track SDK's buffer (not served): keeps items for a time, dropping those older than it.
package tracker;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class TimedBuffer<T> {
    private final long timeoutMs;
    private final Deque<Object[]> items = new ArrayDeque<>();

    public TimedBuffer(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public synchronized void add(T item) {
        items.addLast(new Object[]{item, SystemClock.elapsedRealtime()});
    }

    public synchronized boolean isEmpty() {
        expire();
        return items.isEmpty();
    }

    /** Every item still in time, oldest first; the buffer is left empty. */
    @SuppressWarnings("unchecked")
    public synchronized List<T> drainAll() {
        expire();
        List<T> out = new ArrayList<>(items.size());
        for (Object[] entry : items) {
            out.add((T) entry[0]);
        }
        items.clear();
        return out;
    }

    private void expire() {
        long now = SystemClock.elapsedRealtime();
        while (!items.isEmpty() && now - (Long) items.peekFirst()[1] > timeoutMs) {
            items.removeFirst();
        }
    }
}
