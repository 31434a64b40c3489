package gesture;

/**
 * initialX and initialY are fixed at construction; every other field changes only in update.
 */
public final class PointerMotion {
    public final float initialX;
    public final float initialY;
    public float deltaX;
    public float deltaY;
    public float offsetX;
    public float offsetY;
    public float prevX;
    public float x;
    public float prevY;
    public float y;

    public PointerMotion(float initialX, float initialY) {
        this.initialX = initialX;
        this.initialY = initialY;
    }

    /**
     * Get prev x.
     *
     * @return Value of prevX.
     */
    public float getPrevX() {
        return prevX;
    }

    /**
     * Get y.
     *
     * @return y.
     */
    public float getY() {
        return y;
    }

    /**
     * Get deltaY.
     *
     * @return Value of deltaY.
     */
    public float getDeltaY() {
        return deltaY;
    }

    /**
     * Get deltaX.
     *
     * @return Value of deltaX.
     */
    public float getDeltaX() {
        return deltaX;
    }

    /**
     * prev takes the old x and y before they are overwritten. The fields start at 0, so the first
     * call measures from (0, 0): update(15, 12) gives delta (-15, -12). With initial (10, 10),
     * offset is (-5, -2); both are old minus new.
     */
    public void update(float x, float y) {
        this.prevX = this.x;
        this.prevY = this.y;
        this.x = x;
        this.y = y;
        this.deltaX = this.prevX - this.x;
        this.deltaY = this.prevY - this.y;
        this.offsetX = this.initialX - this.x;
        this.offsetY = this.initialY - this.y;
    }

    /**
     * Get offsetX.
     *
     * @return offsetX.
     */
    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Get offsetY.
     *
     * @return offsetY.
     */
    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Get initialY.
     *
     * @return Value of initialY.
     */
    public float getInitialY() {
        return initialY;
    }

    /**
     * Get initialX.
     *
     * @return Value of initialX.
     */
    public float getInitialX() {
        return initialX;
    }

    /**
     * Get x.
     *
     * @return x.
     */
    public float getX() {
        return x;
    }

    /**
     * Get prevY.
     *
     * @return Value of prevY.
     */
    public float getPrevY() {
        return prevY;
    }
}
