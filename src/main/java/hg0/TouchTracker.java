/*
 * Records one touch gesture: onDown stores the start position and time, each onMove appends the
 * time and position change since the previous sample, and onUp stores the end point and decides
 * whether the gesture was a click. The last* fields carry the previous sample between calls, so
 * onDown must run first. A click ends within the touch slop of its start on both axes. A long
 * press is a click held longer than the system long-press timeout.
 */
package hg0;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class TouchTracker {
    public long downTime;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public long upTime;
    public long lastTime;
    public float lastX;
    public float lastY;
    public int pointerId;
    public boolean isClick;

    /**
     * Stays null until the first move, so a gesture with no moves leaves it null.
     */
    public List<MoveRecord> moves;

    public class MoveRecord {
        public long timeDelta;
        public float dx;
        public float dy;
    }

    public void onDown(MotionEvent e) {
        final int index = e.getActionIndex();
        pointerId = e.getPointerId(index);
        // The last* fields start at the down sample, so the first move's deltas are measured from
        // it.
        downTime = lastTime = e.getDownTime();
        downX = lastX = e.getX(index);
        downY = lastY = e.getY(index);
    }

    public void onMove(MotionEvent e) {
        if (moves == null) {
            moves = new ArrayList<>();
        }
        MoveRecord mr = new MoveRecord();
        long m = e.getEventTime();
        // Example: lastTime 1000 and event time 1016 give timeDelta 16, and lastTime then becomes
        // 1016.
        mr.timeDelta = m - lastTime;
        lastTime = lastTime + mr.timeDelta;
        final int index = e.getActionIndex();
        float x = e.getX(index);
        mr.dx = x - lastX;
        float y = e.getY(index);
        mr.dy = y - lastY;
        lastX = lastX + mr.dx;
        lastY = lastY + mr.dy;
        moves.add(mr);
    }

    public void onUp(MotionEvent e) {
        upTime = e.getEventTime();
        final int index = e.getActionIndex();
        upX = e.getX(index);
        upY = e.getY(index);
        final int touchSlop = com.xiaojuchefu.prism.monitor.PrismMonitor.touchSlop;
        // Example: with a slop of 8, down at (100,100) and up at (105,97) differ by 5 and 3, both
        // under 8, so this is a click.
        isClick = Math.abs(downX - upX) < touchSlop && Math.abs(downY - upY) < touchSlop;
    }

    public boolean isLongPress() {
        return isClick && (upTime - downTime) > ViewConfiguration.getLongPressTimeout();
    }
}
