/*
 * Immutable difference vector between two pointers, second minus first, in the previous and the
 * current event. Comparing the two vectors shows whether the pair stretched, shrank or turned.
 */
package gesture;

/**
 * Vector from the first to the second pointer of a pair, in the previous and the current event.
 */
public final class PointerSpan {
    /**
     * Negative when the second pointer lies left of the first in the previous event.
     */
    public final float prevX;
    public final float prevY;
    public final float currentX;
    public final float currentY;

    public PointerSpan(float prevX, float prevY, float currentX, float currentY) {
        this.prevX = prevX;
        this.prevY = prevY;
        this.currentX = currentX;
        this.currentY = currentY;
    }

    public float getPrevX() {
        return prevX;
    }

    public float getPrevY() {
        return prevY;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }
}
