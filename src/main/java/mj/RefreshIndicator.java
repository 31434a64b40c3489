/*
 * Tracks the vertical position of a pull-to-refresh header and the touch that drives it. Touch
 * events update touchPoint and a damped offset. The owner stores positions through setCurrentPos,
 * which keeps the previous value so the isJust checks can spot crossings of the start, the header
 * height and the refresh offset. Thresholds derive from headerHeight and are recomputed when
 * setHeaderHeight or setRatio runs.
 */
package mj;

import android.graphics.PointF;

public class RefreshIndicator {
    public static final int POS_START = 0;
    public float offsetX;
    public float offsetY;

    public int headerHeight;
    public int offsetToRefresh = 0;
    public final PointF touchPoint = new PointF();
    public int currentPos = 0;
    public int lastPos = 0;
    public int pressPos = 0;
    public float refreshRatio = 1.2f;
    public float resistance = 1.7f;
    public boolean touching = false;
    /**
     * A negative value means getOffsetToKeepHeader falls back to headerHeight.
     */
    public int offsetToKeepHeader = -1;

    public void onPress(float x, float y) {
        touching = true;
        // Remembers where the press started so hasMoved can tell whether the position has changed
        // since.
        pressPos = currentPos;
        touchPoint.set(x, y);
    }

    public final void onMove(float x, float y) {
        float offsetX = x - touchPoint.x;
        float offsetY = y - touchPoint.y;
        // Deltas are taken against the previous touch point, which is then replaced, so each move
        // reports only its own step.
        applyMoveOffset(x, y, offsetX, offsetY);
        touchPoint.set(x, y);
    }

    public void applyMoveOffset(float currentX, float currentY, float offsetX, float offsetY) {
        // Only the vertical step is damped. With resistance 1.7, a 34 px drag yields an offsetY of
        // 20.
        setOffset(offsetX, offsetY / resistance);
    }

    public void updateOffsetToRefresh() {
        // The result is truncated to int: headerHeight 100 with ratio 1.2 gives 120.
        offsetToRefresh = (int) (refreshRatio * headerHeight);
    }

    public void onRelease() {
        touching = false;
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public float getRefreshRatio() {
        return refreshRatio;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= getOffsetToRefresh();
    }

    public boolean isInStart() {
        return currentPos == POS_START;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isOverKeepHeader() {
        return currentPos > getOffsetToKeepHeader();
    }

    public float getCurrentPercent() {
        // A zero height returns 0 rather than dividing by zero.
        return headerHeight == 0 ? 0 : currentPos * 1f / headerHeight;
    }

    public float getLastPercent() {
        return headerHeight == 0 ? 0 : lastPos * 1f / headerHeight;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public final void setCurrentPos(int current) {
        // The old position moves into lastPos before onPosChange runs, so the hook and the isJust
        // checks see both values.
        lastPos = currentPos;
        currentPos = current;
        onPosChange(currentPos, lastPos);
    }

    public void onPosChange(int current, int last) {

    }

    public int getOffsetToKeepHeader() {
        return offsetToKeepHeader < 0 ? headerHeight : offsetToKeepHeader;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public boolean isAboveStart() {
        return currentPos > POS_START;
    }

    public boolean isJustOverHeaderHeight() {
        // This is true only on the step that crosses the height, for example with height 100, last
        // 90 and current 105.
        return lastPos < headerHeight && currentPos >= headerHeight;
    }

    public boolean hasMoved() {
        return currentPos != pressPos;
    }

    public boolean isAtPos(int position) {
        return currentPos == position;
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getResistance() {
        return resistance;
    }

    public boolean isOffsetNegative(int offset) {
        return offset < 0;
    }

    public boolean hasJustLeftStart() {
        return lastPos != POS_START && isInStart();
    }

    public void copyFrom(RefreshIndicator indicator) {
        // Copies positions and height only, leaving offsets, ratio and thresholds unchanged.
        currentPos = indicator.currentPos;
        lastPos = indicator.lastPos;
        headerHeight = indicator.headerHeight;
    }

    public void setHeaderHeight(int offset) {
        headerHeight = offset;
        updateOffsetToRefresh();
    }

    public void setRatio(float ratio) {
        refreshRatio = ratio;
        offsetToRefresh = (int) (headerHeight * ratio);
    }

    public void setOffsetToRefresh(int offset) {
        // With headerHeight 0, this float division yields Infinity, or NaN when offset is 0.
        refreshRatio = offset * 1f / headerHeight;
        offsetToRefresh = offset;
    }

    public void setOffsetToKeepHeader(int offset) {
        offsetToKeepHeader = offset;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public boolean isJustReturnedToStart() {
        return lastPos == POS_START && isAboveStart();
    }

    public int recordedPos = 0;

    public void recordPos() {
        recordedPos = currentPos;
    }

    public boolean isOverRecordedPos() {
        return currentPos >= recordedPos;
    }

    public boolean isJustOverRefreshOffset() {
        return lastPos < getOffsetToRefresh() && currentPos >= getOffsetToRefresh();
    }

}
