/*
 * Checks the two-finger tap of SpanGestureDetector, which has a 150 ms timeout and a minimum span
 * of 10. tap builds a fresh detector for each run. It plays down, a second finger at a span of
 * 100, one move of that finger and both ups, and collects the pointer counts passed to onSpanEnd.
 * A tap counts only if the last finger lifts in time and the span hardly changes.
 */
package gesture;

import static gesture.RotationGestureDetectorTest.event;
import static gesture.RotationGestureDetectorTest.p;
import static gesture.RotationGestureDetectorTest.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpanGestureDetectorTest {

    /**
     * upTime is when the last finger lifts; moveTo is pointer 1's x after the move, so the span
     * changes from 100 to moveTo - 100.
     */
    private static List<Integer> tap(long upTime, float moveTo) {
        List<Integer> ends = new ArrayList<>();
        SpanGestureDetector detector = new SpanGestureDetector(RuntimeEnvironment.getApplication(), new GestureListener());
        detector.setTimeout(150);
        detector.setMinSpan(10);
        // The down and up callbacks return false, so only onSpanEnd records anything.
        detector.setListener(new SpanGestureDetector.Listener() {
            @Override
            public boolean onPointerDown(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onPointerUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onSpanEnd(SpanGestureDetector d, int pointerCount) {
                ends.add(pointerCount);
                return true;
            }
        });
        detector.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, p(100, 100)));
        detector.onTouchEvent(event(10, pointer(MotionEvent.ACTION_POINTER_DOWN, 1), p(100, 100), p(200, 100)));
        detector.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, p(100, 100), p(moveTo, 100)));
        detector.onTouchEvent(event(30, pointer(MotionEvent.ACTION_POINTER_UP, 1), p(100, 100), p(moveTo, 100)));
        detector.onTouchEvent(event(upTime, MotionEvent.ACTION_UP, p(100, 100)));
        return ends;
    }

    @Test
    public void quickTwoFingerTapEndsWithItsPointerCount() {
        // Lifting at 60 ms is within 150 ms, and the span changes from 100 to 105, only 5, so one
        // end with both pointers is reported.
        List<Integer> ends = tap(60, 205);
        assertEquals(1, ends.size());
        assertEquals(2, (int) ends.get(0));
    }

    @Test
    public void aSlowTapOrAMovedFingerIsNoTap() {
        // Lifting at 200 ms is past the 150 ms timeout.
        assertTrue(tap(200, 205).isEmpty());
        // The span changes by 12 here, more than the minimum of 10, where a change of 5 still
        // counted as a tap.
        assertTrue(tap(60, 212).isEmpty());
    }
}
