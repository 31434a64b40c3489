/*
 * Wraps an Android Scroller and negates the deltas passed in and the positions read back, so
 * callers work in the opposite direction to the scroller's own coordinates. The start coordinates
 * given to startScroll pass through unchanged.
 */
package wheel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerHelper {

    public Scroller mScroller;

    public ScrollerHelper(Context context) {
        mScroller = new Scroller(context);
    }

    public ScrollerHelper(Context context, Interpolator interpolator) {
        mScroller = new Scroller(context, interpolator);
    }

    public boolean computeScroll() {
        // Returns true while the animation is still running and updates the current position; call
        // it each frame before reading positions.
        return mScroller.computeScrollOffset();
    }

    public int getFinalScrollY() {
        // Example: a scroller ending at y = -120 reports 120.
        return -mScroller.getFinalY();
    }

    public int getCurrentScrollX() {
        return -mScroller.getCurrX();
    }

    public void abortScroll() {
        mScroller.forceFinished(true);
    }

    public void scrollBy(int dx, int dy, int duration) {
        // Starts from the scroller's current position, so a call during a running scroll continues
        // from where it is now; scrollBy(0, 50, 300) moves the scroller's y by -50.
        mScroller.startScroll(mScroller.getCurrX(), mScroller.getCurrY(), -dx, -dy, duration);
    }

    public int getCurrentScrollY() {
        return -mScroller.getCurrY();
    }

    public void startScroll(int startX, int startY, int startxdy, int startydy, int duration) {
        // Only the deltas are negated; startX and startY must already be in the scroller's own
        // sign.
        mScroller.startScroll(startX, startY, -startxdy, -startydy, duration);
    }

    public int getFinalScrollX() {
        return -mScroller.getFinalX();
    }

}
