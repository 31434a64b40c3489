package gesture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class GestureUtils {


    /**
     * Uses system display metrics rather than a Context; at density 2, 20 dp gives 40 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 按预设值把像素类型的值转换为dp类型的值。
     *
     * @param px 值。
     * @return 转换后的值。
     */
    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }


    /**
     * 按预设值把像素类型的值转换为mm类型的值。
     *
     * @param px 值。
     * @param context {@link Context}。
     * @return 转换后的值。
     */
    public static float pxToMm(float px, Context context) {
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取该触点的x坐标。
     *
     * @param event {@link MotionEvent}
     * @param index 触点的索引。
     * @return 该触点的x坐标。
     */
    public static float getPointerRawX(MotionEvent event, int index) {
        // The offset of the first pointer is applied to every index, and an index at or beyond the
        // pointer count gives 0.
        final float offset = event.getRawX() - event.getX();
        if (index < event.getPointerCount()) {
            return event.getX(index) + offset;
        }
        return 0f;
    }

    /**
     * 获取该触点的y坐标。
     *
     * @param event {@link MotionEvent}
     * @param index 触点的索引。
     * @return 该触点的y坐标。
     */
    public static float getPointerRawY(MotionEvent event, int index) {
        final float offset = event.getRawY() - event.getY();
        if (index < event.getPointerCount()) {
            return event.getY(index) + offset;
        }
        return 0f;
    }

    /**
     * 计算重心。
     *
     * @param event 落点。
     * @return 重心。
     */
    public static PointF computeCentroid(@NonNull MotionEvent event) {
        // Plain mean of every pointer in the event, so (0, 0) and (100, 50) give (50, 25). A
        // pointer going up in this event is still counted.
        int fingerCount = event.getPointerCount();
        float xCentroid = 0;
        float yCentroid = 0;
        for (int i = 0; i < fingerCount; i++) {
            xCentroid += event.getX(i);
            yCentroid += event.getY(i);
        }
        return new PointF(xCentroid / fingerCount, yCentroid / fingerCount);
    }
}
