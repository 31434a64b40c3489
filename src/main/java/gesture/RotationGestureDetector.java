/*
 * Detects a two-finger rotation on top of a two-pointer base detector. onTouchEvent first lets the
 * base consume the event. Before isReady() is true, an event that passes the angle gate in
 * shouldProcess asks the listener whether to begin, and commitRotation runs only if the listener
 * accepts. After that, each event either sends a zero fling when the gate fails, or computes the
 * signed angle between the previous and current pointer-pair vectors and passes it to onRotation.
 * updateRotation turns the stored velocities into a fling with a rotation delta. TwoFingerRotation
 * is a separate tracker that works from raw MotionEvents alone.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.util.HashSet;
import java.util.Set;

/**
 * 旋转手势检测器。
 */
@UiThread
public class RotationGestureDetector
        extends TwoPointerGestureDetector<RotationGestureDetector.Listener> {
    /**
     * After class initialisation this set holds only touch type 2, and getSupportedTouchTypes
     * returns this same instance.
     */
    public static final Set<Integer> TOUCH_TYPES = new HashSet<>();
    /**
     * Cosine of 0.1 degrees; any change whose |cos| reaches this value, meaning within 0.1 degrees
     * of 0 or of 180, counts as no rotation.
     */
    public static final float MAX_ANGLE_COS = (float) Math.cos(0.1f * Math.PI / 180);

    static {
        TOUCH_TYPES.add(2);
    }

    /**
     * Threshold in degrees that shouldProcess compares with the angle of each event.
     */
    public float minAngle;//绝对值。
    public float rotationAngle;
    public float rotationDelta;

    public RotationGestureDetector(Context context, GestureListener gestureListener) {
        super(context, gestureListener);
    }

    /**
     * Signed angle in degrees between the previous and current vectors of the pair formed by
     * pointers 0 and 1. Example: previous (1,0) and current (0,1) give cos 0 and acos 90; the
     * cross product is 1*1 - 0*0 = 1 > 0, so the result is -90.
     */
    public float computeRotation() {
        PointerSpan thisSpan = pointerSpanMap.get(new PointerPair(pointers.get(0), pointers.get(1)));
        float xp2Minusxp1 = thisSpan.getPrevX();
        float xc2Minusxc1 = thisSpan.getCurrentX();
        float yp2Minusyp1 = thisSpan.getPrevY();
        float yc2Minusyc1 = thisSpan.getCurrentY();
        double vc = Math.sqrt(xc2Minusxc1 * xc2Minusxc1 + yc2Minusyc1 * yc2Minusyc1);
        double vp = Math.sqrt(xp2Minusxp1 * xp2Minusxp1 + yp2Minusyp1 * yp2Minusyp1);
        // A zero-length vector makes this 0/0, which is NaN; the comparison below is then false,
        // so the result is 0.
        double cosAngle = (xp2Minusxp1 * xc2Minusxc1 + yp2Minusyp1 * yc2Minusyc1) / (vp * vc);
        double angle = 0;
        if (Math.abs(cosAngle) < MAX_ANGLE_COS) {
            angle = Math.acos(cosAngle) * 180 / Math.PI;
            // Sign of the z component of previous x current: a positive value makes the angle
            // negative.
            float crossProduct = xp2Minusxp1 * yc2Minusyc1 - yp2Minusyp1 * xc2Minusxc1;
            if (crossProduct > 0) {
                angle = -angle;
            }
        }
        return (float) angle;
    }

    @NonNull
    @Override
    public Set<Integer> getSupportedTouchTypes() {
        return TOUCH_TYPES;
    }

    /**
     * 获取旋转的角度差。
     *
     * @return 旋转的角度差。
     */
    public float getRotationDelta() {
        return rotationDelta;
    }

    @Override
    public void reset() {
        // Clears rotationDelta only; rotationAngle and minAngle keep their values.
        super.reset();
        rotationDelta = 0;
    }

    /**
     * 设置最小角度的绝对值。
     *
     * @param minAngle 最小角度的绝对值。
     */
    public void setMinAngle(float minAngle) {
        this.minAngle = minAngle;
    }

    /**
     * 更新最小角度，只使用最大角度，小于旧角度则不更新。
     *
     * @param minAngle 新角度。
     */
    public void updateMinAngle(float minAngle) {
        // Keeps the largest value so far: calls with 10 and then 5 leave 10.
        if (minAngle > this.minAngle) {
            this.minAngle = minAngle;
        }
    }

    @Override
    public void updateRotation() {
        super.updateRotation();
        // A zero angle clears both velocities, so the fling below is sent with zeros.
        if (rotationAngle == 0) velocityY = velocityX = 0;
        // For an angle over 2 degrees with almost no velocity, 500 per degree is put on both axes;
        // e.g. 3 degrees gives 1500 each, which clears the 500 check below.
        if (Math.abs(rotationAngle) > 2 && Math.abs(velocityX) < 1.0 && Math.abs(velocityY) < 1.0) {
            velocityX = 500 * rotationAngle;
            velocityY = 500 * rotationAngle;
        }
        Pair<String, Float> lastEvent = getLastEvent();
        // In the enabled state, a last event not named "rotate" returns here without any fling
        // callback.
        if (isEnabledState() && lastEvent != null && !lastEvent.first.equals("rotate"))
            return;
        // A combined |vx| + |vy| under 500 still calls onFling, but with all zeros.
        if ((Math.abs(velocityX) + Math.abs(velocityY)) < 500) {
            listener.onFling(this, 0, 0, 0);
            return;
        }
        float mRotationDelta = computeRotationDelta(velocityX, velocityY);
        listener.onFling(this, velocityX, velocityY, mRotationDelta);
    }

    /**
     * 获取最小角度的绝对值。
     *
     * @return 最小角度的绝对值。
     */
    public float getMinAngle() {
        return minAngle;
    }

    @Override
    public boolean onTouchEvent() {
        super.onTouchEvent();
        // Once ready, the return value comes from onRotation, or is false when the angle gate
        // fails.
        if (isReady()) {
            if (!shouldProcess(2)) {
                // Calls the base updateRotation directly, which skips this class's velocity and
                // fling logic, so exactly one zero fling is sent here.
                super.updateRotation();
                listener.onFling(this, 0, 0, 0);
                return false;
            }
            rotationAngle = computeRotation();
            return listener.onRotation(this, rotationAngle);
        }
        // Before ready, the begin callback is asked only for events that pass the angle gate.
        if (!shouldProcess(2))
            return false;
        if (listener.onRotationBegin(this)) {
            commitRotation();
            return true;
        }
        return false;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public boolean shouldProcess(int touchType) {
        // Whatever the names say, the *PrevCoordY values read current positions and the
        // *CurrentCoordY values read previous ones; xp/yp below are both built from previous
        // positions and xc/yc from current ones.
        float firstPrevCoordY = getPointerPosition(0).y;
        float secondPrevCoordY = getPointerPosition(1).y;
        float firstCurrentCoordY = getPreviousPointerPosition(0).y;
        float secondCurrentCoordY = getPreviousPointerPosition(1).y;
        float curPoint0X = getPointerPosition(0).x;
        float curPoint1X = getPointerPosition(1).x;
        float prevPoint0X = getPreviousPointerPosition(0).x;
        float prevPoint1X = getPreviousPointerPosition(1).x;
        float realMinAngle = minAngle;
        // When both pointers moved the same way along y (a positive product of their y changes)
        // and minAngle is at most 16.3, the threshold becomes 16.3. For example, minAngle 5 with
        // both fingers moving down needs a turn above 16.3 degrees.
        if ((firstCurrentCoordY - firstPrevCoordY) * (secondCurrentCoordY - secondPrevCoordY) > 0 &&
                minAngle <= 16.3f) {
            realMinAngle = 16.3f;
        }
        float xp2Minusxp1 = prevPoint1X - prevPoint0X;
        float xc2Minusxc1 = curPoint1X - curPoint0X;
        float yp2Minusyp1 = secondCurrentCoordY - firstCurrentCoordY;
        float yc2Minusyc1 = secondPrevCoordY - firstPrevCoordY;
        double vc = Math.sqrt(xc2Minusxc1 * xc2Minusxc1 + yc2Minusyc1 * yc2Minusyc1);
        double vp = Math.sqrt(xp2Minusxp1 * xp2Minusxp1 + yp2Minusyp1 * yp2Minusyp1);
        double cosAngle = (xp2Minusxp1 * xc2Minusxc1 + yp2Minusyp1 * yc2Minusyc1) / (vc * vp);
        double angle = 0;
        // Only a turn larger than realMinAngle, and not within 0.1 degrees of 0 or 180, reaches
        // the base check; every other case returns false.
        if (Math.abs(cosAngle) < MAX_ANGLE_COS) {
            angle = Math.acos(cosAngle) * 180 / Math.PI;
            if (Math.abs(angle) > realMinAngle) {
                return super.shouldProcess(touchType);
            }
        }
        return false;
    }

    public float computeRotationDelta(float velocityX, float velocityY) {
        // delta = |(fx*vy + fy*vx) / (fx^2 + fy^2)| for focus point (fx, fy); focus (3,4) with vx
        // = vy = 500 gives (1500 + 2000) / 25 = 140. The sign then follows rotationAngle.
        float delta =
                Math.abs((float) ((getFocusPoint().x * velocityY + getFocusPoint().y * velocityX) /
                        (Math.pow(getFocusPoint().x, 2d) + Math.pow(getFocusPoint().y, 2d))));
        return rotationAngle < 0 ? -delta : delta;
    }


    /**
     * onRotationBegin decides whether a rotation starts, and the return value of onRotation
     * becomes the result of onTouchEvent.
     */
    public interface Listener {
        boolean onRotationBegin(RotationGestureDetector detector);

        boolean onRotation(RotationGestureDetector detector, float angle);

        void onFling(RotationGestureDetector detector, float velocityX,
                     float velocityY, float rotationDelta);

    }

    /**
     * Accepts the start of a rotation and every rotation event, and does nothing on fling.
     */
    public static class SimpleRotationListener implements RotationGestureDetector.Listener {

        @Override
        public boolean onRotationBegin(RotationGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onRotation(RotationGestureDetector detector, float angle) {
            return true;
        }

        @Override
        public void onFling(RotationGestureDetector detector, float velocityX, float velocityY, float rotationDelta) {
        }
    }

    /**
     * Standalone tracker driven only by the MotionEvents passed to it; it measures the atan2 angle
     * between two pointers around their midpoint and asks its listener to start and then to
     * continue.
     */
    public static class TwoFingerRotation {
        public final Context context;
        public final Listener listener;
        public PointF pivot;
        public float startAngle;
        public float currentAngle;
        public boolean twoFingerActive;
        /**
         * Set on the first two-finger move; endRotation calls onRotationEnd only when this is set.
         */
        public boolean tracking;
        public boolean rotationStarted;

        public interface Listener {
            /** 是否开始旋转 */
            boolean shouldStartRotation(TwoFingerRotation detector);
            /** 之后每次 move 时再确认是否继续 */
            boolean shouldContinueRotation(TwoFingerRotation detector);
            /** 旋转结束 */
            void onRotationEnd(TwoFingerRotation detector);
        }

        public TwoFingerRotation(Context context, Listener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 处理触摸事件，两指移动时返回 true */
        public boolean onTouchEvent(MotionEvent event) {
            // pivot and both angles are set only when exactly two pointers are down.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    reset();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Exactly two pointers arm tracking; a third pointer landing makes the count 3
                    // and disarms it.
                    twoFingerActive = event.getPointerCount() == 2;
                    if (twoFingerActive) {
                        startAngle = angleBetween(event);
                        currentAngle = startAngle;
                        pivot = midpoint(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!twoFingerActive) {
                        return false;
                    }

                    currentAngle = angleBetween(event);
                    // The first move asks shouldStartRotation once; later moves ask
                    // shouldContinueRotation only while started. Once false, neither branch runs
                    // again until reset.
                    if (!tracking) {
                        tracking = true;
                        rotationStarted = listener.shouldStartRotation(this);
                    } else if (rotationStarted) {
                        rotationStarted = listener.shouldContinueRotation(this);
                    }
                    if (rotationStarted) { // 角度步进
                        // Moving the baseline to the current angle means getAngleDelta gives the
                        // step since the last move inside the listener call, and 0 after this
                        // method returns.
                        startAngle = currentAngle;
                    }
                    // Returns true for every two-finger move, whether or not the rotation has
                    // started.
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    // The count at POINTER_UP still includes the lifting pointer, so 3 means that
                    // two pointers remain.
                    twoFingerActive = event.getPointerCount() == 3;
                    if (twoFingerActive) { // 抬起后剩两指, 重新取基准角度和中心点
                        int upIndex = event.getActionIndex();
                        // Picks the two remaining indices: upIndex 0 gives 1 and 2, upIndex 1
                        // gives 0 and 2, and upIndex 2 gives 0 and 1.
                        int i0 = upIndex == 0 ? 1 : 0;
                        int i1 = upIndex <= 1 ? 2 : 1;
                        double dx = event.getX(i0) - event.getX(i1);
                        double dy = event.getY(i0) - event.getY(i1);
                        // Baseline and current angle are set equal, so the delta starts again from
                        // 0; tracking and rotationStarted keep their values.
                        startAngle = currentAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                        pivot = new PointF((event.getX(i0) + event.getX(i1)) / 2f,
                                (event.getY(i0) + event.getY(i1)) / 2f);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Resets without calling onRotationEnd; in this switch only CANCEL goes
                    // through endRotation.
                    reset();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    return endRotation();
            }
            return false;
        }
        public final boolean endRotation() {
            // Returns false and changes nothing when tracking never started.
            if (!tracking) {
                return false;
            }
            tracking = false;
            if (rotationStarted) {
                listener.onRotationEnd(this);
                rotationStarted = false;
            }
            reset();
            return true;
        }
        public final void reset() {
            twoFingerActive = false;
            tracking = false;
            rotationStarted = false;
            startAngle = 0f;
            currentAngle = 0f;
            pivot = null;
        }

        public static PointF midpoint(MotionEvent event) {
            float x = (event.getX(0) + event.getX(1)) / 2f;
            float y = (event.getY(0) + event.getY(1)) / 2f;
            return new PointF(x, y);
        }
        public static float angleBetween(MotionEvent event) {
            // Angle of the vector from pointer 1 to pointer 0, in degrees between -180 and 180
            // from atan2; pointer 0 at (10,10) and pointer 1 at (0,0) give 45.
            double dx = event.getX(0) - event.getX(1);
            double dy = event.getY(0) - event.getY(1);
            return (float) Math.toDegrees(Math.atan2(dy, dx));
        }

        public float getAngleDelta() {
            // Wraps the difference into (-180, 180]: start 170 and current -170 give -340, which
            // becomes +20.
            if(!tracking) return 0f;
            float delta = currentAngle - startAngle;
            if (delta > 180f) {
                delta -= 360f;
            } else if (delta <= -180f) {
                delta += 360f;
            }
            return delta;
        }
        public PointF getPivot() {
            // null while not tracking, even if a pivot is stored.
            if (!tracking) return null;
            return pivot;
        }
    }
}
