/*
 * Drives RotationGestureDetector and its inner TwoFingerRotation with built multi-pointer
 * MotionEvents and records what their listeners receive. The static helpers event, pointer and p
 * build those events, and SpanGestureDetectorTest imports them as well. twoFingerTurn plays one
 * fixed sequence: first finger down, second finger down, two moves, second finger up, last finger
 * up. The tests then change the shared GestureListener's state to show the turn beginning, being
 * blocked by another gesture in progress, or ending without a fling.
 */
package gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotationGestureDetectorTest {

    /**
     * One pointer per point, with ids 0, 1, … in argument order and a down time of 0; the time
     * argument becomes the event time, so gaps between calls act as real elapsed time.
     */
    static MotionEvent event(long time, int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, time, action, points.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static int pointer(int action, int index) {
        // Puts the pointer index into the action's index bits, e.g. ACTION_POINTER_DOWN with index
        // 1 tells the detector that pointer 1 is the one going down.
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    static float[] p(float x, float y) {
        return new float[]{x, y};
    }

    /**
     * Accepts every begin and rotation by returning true, and only records what it sees: whether a
     * rotation began, each angle, and how many flings came.
     */
    static class Recorder implements RotationGestureDetector.Listener {
        boolean began;
        final List<Float> angles = new ArrayList<>();
        int flings;

        @Override
        public boolean onRotationBegin(RotationGestureDetector detector) {
            began = true;
            return true;
        }

        @Override
        public boolean onRotation(RotationGestureDetector detector, float angle) {
            angles.add(angle);
            return true;
        }

        @Override
        public void onFling(RotationGestureDetector detector, float velocityX, float velocityY, float rotationDelta) {
            flings++;
        }
    }

    /**
     * Events are 10 ms apart; pointer 1 goes from (200, 100) to (200, 150) to (150, 200) while
     * pointer 0 stays at (100, 100), so the vector between them goes from (100, 0) to (100, 50) to
     * (50, 100).
     */
    private static void twoFingerTurn(RotationGestureDetector detector) {
        detector.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, p(100, 100)));
        detector.onTouchEvent(event(10, pointer(MotionEvent.ACTION_POINTER_DOWN, 1), p(100, 100), p(200, 100)));
        detector.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, p(100, 100), p(200, 150)));
        detector.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, p(100, 100), p(150, 200)));
        detector.onTouchEvent(event(40, pointer(MotionEvent.ACTION_POINTER_UP, 1), p(100, 100), p(150, 200)));
        detector.onTouchEvent(event(50, MotionEvent.ACTION_UP, p(100, 100)));
    }

    @Test
    public void twoFingerTurnBeginsReportsTheAngleAndEndsWithAFling() {
        RotationGestureDetector detector = new RotationGestureDetector(RuntimeEnvironment.getApplication(), new GestureListener());
        Recorder recorder = new Recorder();
        detector.setListener(recorder);

        twoFingerTurn(detector);

        assertTrue(recorder.began);
        // (100, 50) to (50, 100) turns by 36.87 degrees; the positive cross product makes it negative.
        assertEquals(1, recorder.angles.size());
        assertEquals(-36.87f, recorder.angles.get(0), 0.01f);
        assertEquals(1, recorder.flings);
        // After the last finger lifts, the detector no longer reports itself ready.
        assertFalse(detector.isReady());
    }

    @Test
    public void anotherGestureInProgressWithAnExclusiveTouchTypeBlocksTheTurn() {
        GestureListener gestures = new GestureListener();
        // Registers the touch-type group {2, 3}; with the detector below in progress and
        // supporting type 3, this group is what stops the rotation from beginning.
        gestures.state.touchTypes.add(new HashSet<>(java.util.Arrays.asList(2, 3)));
        TwoPointerGestureDetector<Object> other = new TwoPointerGestureDetector<Object>(RuntimeEnvironment.getApplication(), gestures) {
            @Override
            public java.util.Set<Integer> getSupportedTouchTypes() {
                return Collections.singleton(3);
            }
        };
        // Set directly instead of through events, so the other detector counts as mid-gesture
        // without ever receiving a touch.
        other.inProgress = true;
        RotationGestureDetector detector = new RotationGestureDetector(RuntimeEnvironment.getApplication(), gestures);
        Recorder recorder = new Recorder();
        detector.setListener(recorder);

        twoFingerTurn(detector);

        assertFalse(recorder.began);
        assertTrue(recorder.angles.isEmpty());
    }

    @Test
    public void whileEnabledALastEventOtherThanRotateSuppressesTheFling() {
        GestureListener gestures = new GestureListener();
        // With the shared state enabled and the last event recorded as "scale" rather than a
        // rotation, the turn still begins but no fling is sent when it ends.
        gestures.state.enabled = true;
        gestures.lastEvent = new Pair<>("scale", 1.5f);
        RotationGestureDetector detector = new RotationGestureDetector(RuntimeEnvironment.getApplication(), gestures);
        Recorder recorder = new Recorder();
        detector.setListener(recorder);

        twoFingerTurn(detector);

        assertTrue(recorder.began);
        assertEquals(0, recorder.flings);
    }

    @Test
    public void twoFingerRotationTracksTheAngleStepBetweenMoves() {
        List<Float> deltas = new ArrayList<>();
        // The inner detector is used on its own; its listener records getAngleDelta at start and
        // at each continue, and 999 marks the end callback.
        RotationGestureDetector.TwoFingerRotation rotation = new RotationGestureDetector.TwoFingerRotation(
                RuntimeEnvironment.getApplication(), new RotationGestureDetector.TwoFingerRotation.Listener() {
            @Override
            public boolean shouldStartRotation(RotationGestureDetector.TwoFingerRotation detector) {
                deltas.add(detector.getAngleDelta());
                return true;
            }

            @Override
            public boolean shouldContinueRotation(RotationGestureDetector.TwoFingerRotation detector) {
                deltas.add(detector.getAngleDelta());
                return true;
            }

            @Override
            public void onRotationEnd(RotationGestureDetector.TwoFingerRotation detector) {
                deltas.add(999f);
            }
        });
        rotation.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, p(0, 0)));
        // Pointer 1 starts at (10, 0) and then moves to (0, 10) and (-10, 0) around pointer 0 at
        // the origin.
        rotation.onTouchEvent(event(10, pointer(MotionEvent.ACTION_POINTER_DOWN, 1), p(0, 0), p(10, 0)));
        // The first move already starts the rotation, so deltas.get(0) is recorded by
        // shouldStartRotation and deltas.get(1) by shouldContinueRotation.
        assertTrue(rotation.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, p(0, 0), p(0, 10))));
        assertTrue(rotation.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, p(0, 0), p(-10, 0))));
        // Cancel ends the rotation, which adds the 999 entry, and the event still counts as
        // handled.
        assertTrue(rotation.onTouchEvent(event(40, MotionEvent.ACTION_CANCEL, p(0, 0), p(-10, 0))));

        // Angle of pointer 0 seen from pointer 1: 180 to -90 is a step of 90 on the first move, then -90 to 0 is 90.
        assertEquals(90f, deltas.get(0), 0.01f);
        assertEquals(90f, deltas.get(1), 0.01f);
        assertEquals(999f, deltas.get(2), 0f);
    }
}
