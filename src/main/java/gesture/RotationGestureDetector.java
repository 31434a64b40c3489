package gesture;

import android.content.Context;
import android.util.Pair;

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
    public static final Set<Integer> TOUCH_TYPES = new HashSet<>();
    /**
     * Cosine of 0.1 degrees. The absolute value is compared, so angles within 0.1 degrees of 0 or
     * 180 count as no rotation.
     */
    public static final float MAX_ANGLE_COS = (float) Math.cos(0.1f * Math.PI / 180);

    static {
        TOUCH_TYPES.add(2);
    }

    public float minAngle;//绝对值。
    public float rotationAngle;
    public float rotationDelta;

    public RotationGestureDetector(Context context, GestureListener gestureListener) {
        super(context, gestureListener);
    }

    /**
     * Angle in degrees between the previous and current span vectors of the first two pointers.
     * Previous (100, 0) and current (0, 100) give cos 0, so 90, and the positive cross product of
     * 10000 turns it into -90. A zero-length vector makes cosAngle NaN, the check fails and 0 is
     * returned.
     */
    public float computeRotation() {
        PointerSpan thisSpan = pointerSpanMap.get(new PointerPair(pointers.get(0), pointers.get(1)));
        float xp2Minusxp1 = thisSpan.getPrevX();
        float xc2Minusxc1 = thisSpan.getCurrentX();
        float yp2Minusyp1 = thisSpan.getPrevY();
        float yc2Minusyc1 = thisSpan.getCurrentY();
        double vc = Math.sqrt(xc2Minusxc1 * xc2Minusxc1 + yc2Minusyc1 * yc2Minusyc1);
        double vp = Math.sqrt(xp2Minusxp1 * xp2Minusxp1 + yp2Minusyp1 * yp2Minusyp1);
        double cosAngle = (xp2Minusxp1 * xc2Minusxc1 + yp2Minusyp1 * yc2Minusyc1) / (vp * vc);
        double angle = 0;
        if (Math.abs(cosAngle) < MAX_ANGLE_COS) {
            angle = Math.acos(cosAngle) * 180 / Math.PI;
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
        if (minAngle > this.minAngle) {
            this.minAngle = minAngle;
        }
    }

    @Override
    public void updateRotation() {
        super.updateRotation();
        if (rotationAngle == 0) velocityY = velocityX = 0;
        // Above 2 degrees with almost no velocity, a velocity is made up from the angle: 3 degrees
        // gives 1500 on each axis, which always clears the 500 check below.
        if (Math.abs(rotationAngle) > 2 && Math.abs(velocityX) < 1.0 && Math.abs(velocityY) < 1.0) {
            velocityX = 500 * rotationAngle;
            velocityY = 500 * rotationAngle;
        }
        Pair<String, Float> lastEvent = getLastEvent();
        // While enabled, a last event other than "rotate" suppresses the fling.
        if (isEnabledState() && lastEvent != null && !lastEvent.first.equals("rotate"))
            return;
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
        if (isReady()) {
            if (!shouldProcess(2)) {
                // Calls the base update, so no velocity is synthesised here, and reports a zero
                // fling.
                super.updateRotation();
                listener.onFling(this, 0, 0, 0);
                return false;
            }
            rotationAngle = computeRotation();
            return listener.onRotation(this, rotationAngle);
        }
        if (!shouldProcess(2))
            return false;
        // Rotation is committed only when the listener accepts the start.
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
        float firstPrevCoordY = getPointerPosition(0).y;
        float secondPrevCoordY = getPointerPosition(1).y;
        // The ...CurrentCoordY locals come from getPreviousPointerPosition, like prevPoint*X, so
        // each vector below pairs readings taken at the same time.
        float firstCurrentCoordY = getPreviousPointerPosition(0).y;
        float secondCurrentCoordY = getPreviousPointerPosition(1).y;
        float curPoint0X = getPointerPosition(0).x;
        float curPoint1X = getPointerPosition(1).x;
        float prevPoint0X = getPreviousPointerPosition(0).x;
        float prevPoint1X = getPreviousPointerPosition(1).x;
        float realMinAngle = minAngle;
        // When both pointers moved the same way vertically, for example y deltas of -10 and -5,
        // the threshold rises to at least 16.3 degrees.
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
        if (Math.abs(cosAngle) < MAX_ANGLE_COS) {
            angle = Math.acos(cosAngle) * 180 / Math.PI;
            if (Math.abs(angle) > realMinAngle) {
                return super.shouldProcess(touchType);
            }
        }
        return false;
    }

    public float computeRotationDelta(float velocityX, float velocityY) {
        // Focus (100, 0) with both velocities 1500 gives 100 * 1500 / 10000 = 15; the sign then
        // follows rotationAngle.
        float delta =
                Math.abs((float) ((getFocusPoint().x * velocityY + getFocusPoint().y * velocityX) /
                        (Math.pow(getFocusPoint().x, 2d) + Math.pow(getFocusPoint().y, 2d))));
        return rotationAngle < 0 ? -delta : delta;
    }


    public interface Listener {
        boolean onRotationBegin(RotationGestureDetector detector);

        boolean onRotation(RotationGestureDetector detector, float angle);

        void onFling(RotationGestureDetector detector, float velocityX,
                     float velocityY, float rotationDelta);

    }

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
}
