/*
 * Receives RotateGestureDetector's angle change in degrees and the two-pointer midpoint x, y.
 */
package en;

public interface RotateListener {
    void onRotate(float f, float f2, float f3);
}
