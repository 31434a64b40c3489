/*
 * Base of the multi-touch detectors. Each touch event shifts a copy of the previous and current
 * MotionEvent, updates the press-ordered list of pointer ids that are down, then rebuilds the
 * spans of every pair present in both events. Each detector registers with the shared
 * GestureListener when it is built, and that listener uses the detectors to decide whether one
 * gesture blocks another. Subclasses call super.onTouchEvent first, then read pointers,
 * pointerSpanMap and the two events. At most two obtained event copies are held at a time.
 */
package gesture;

import android.content.Context;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks the pointers that are down, in the order they went down, and the span of every pair of
 * them between the previous and the current event.
 */
public class BaseGestureDetector<L> {
    public final Context context;
    public final GestureListener gestureListener;
    public L listener;
    /**
     * Pointer ids in press order; index 0 is the earliest finger still down, which subclasses use
     * to pick their pair.
     */
    public final List<Integer> pointers = new ArrayList<>();
    /**
     * Cleared and rebuilt on every event; keys put the earlier-pressed pointer first.
     */
    public final HashMap<PointerPair, PointerSpan> pointerSpanMap = new HashMap<>();
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;

    public BaseGestureDetector(Context context, GestureListener gestureListener) {
        this.context = context;
        this.gestureListener = gestureListener;
        // Registration happens in the constructor, so every detector built on this GestureListener
        // is seen by its isBlocked checks.
        gestureListener.detectors.add(this);
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The copy from two events ago is recycled before the shift, so only two obtained copies
        // are alive.
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        previousEvent = currentEvent;
        // A copy is kept because the system may reuse the passed event after dispatch.
        currentEvent = MotionEvent.obtain(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts: ids still listed are dropped, so the first finger always
                // sits at index 0.
                pointers.clear();
                pointers.add(event.getPointerId(0));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointers.add(event.getPointerId(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Integer.valueOf forces remove(Object), which drops by id; remove(int) would drop
                // by list position instead.
                pointers.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is treated as every pointer lifting.
                pointers.clear();
                break;
            default:
                break;
        }
        // Spans are rebuilt after the list changes, so a pointer lifted in this event gets no
        // span.
        updateSpans();
        // The event is never consumed here; subclasses decide what to return.
        return false;
    }

    /** Pairs whose pointers are in both events get a span; a pointer that just went down has none yet. */
    private void updateSpans() {
        pointerSpanMap.clear();
        // Only the first event has no previous event, so the map stays empty for it.
        if (previousEvent == null) {
            return;
        }
        for (int i = 0; i < pointers.size(); i++) {
            // j starts after i, so each pair is stored once, in press order.
            for (int j = i + 1; j < pointers.size(); j++) {
                int first = pointers.get(i);
                int second = pointers.get(j);
                int prev1 = previousEvent.findPointerIndex(first);
                int prev2 = previousEvent.findPointerIndex(second);
                int cur1 = currentEvent.findPointerIndex(first);
                int cur2 = currentEvent.findPointerIndex(second);
                // A pair is skipped when either pointer is absent from one of the events, for
                // example a pointer pressed in this event has no index in the previous one.
                if (prev1 < 0 || prev2 < 0 || cur1 < 0 || cur2 < 0) {
                    continue;
                }
                // Example: previous x values of 100 and 160 and current x values of 100 and 190
                // give prevX 60 and currentX 90, so the fingers moved 30 px apart.
                pointerSpanMap.put(new PointerPair(first, second), new PointerSpan(
                        previousEvent.getX(prev2) - previousEvent.getX(prev1),
                        previousEvent.getY(prev2) - previousEvent.getY(prev1),
                        currentEvent.getX(cur2) - currentEvent.getX(cur1),
                        currentEvent.getY(cur2) - currentEvent.getY(cur1)));
            }
        }
    }

    /** A touch type is handled when there is a listener and no other gesture in progress excludes it. */
    public boolean shouldProcess(int touchType) {
        return listener != null && !gestureListener.isBlocked(this, touchType);
    }

    /** Milliseconds since the first pointer of this gesture went down. */
    public long getEventTimeDelta() {
        // currentEvent starts null, so this needs at least one onTouchEvent first.
        return currentEvent.getEventTime() - currentEvent.getDownTime();
    }

    public boolean isEnabledState() {
        return gestureListener.state.enabled;
    }

    public Pair<String, Float> getLastEvent() {
        return gestureListener.lastEvent;
    }

    public void reset() {
        // Only the spans are cleared; the pointer list and the stored events stay until the next
        // touch event.
        pointerSpanMap.clear();
    }
}
