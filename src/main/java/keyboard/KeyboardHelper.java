/*
 * Detects soft keyboard show and hide by watching the root view's visible window frame on every
 * global layout pass. attach registers a WeakGlobalLayoutListener wrapping this helper on the root
 * view's tree observer. Each layout calls checkKeyboard, which compares the visible bottom with
 * the last recorded one and notifies the KeyboardListener on large jumps. detach unregisters the
 * listener and clears the view and listener.
 */
package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.audio.util.WeakGlobalLayoutListener;

public class KeyboardHelper implements
        ViewTreeObserver.OnGlobalLayoutListener, KeyboardWatcher {

    /**
     * 键盘监听器
     */
    public KeyboardListener keyboardListener;
    /**
     * 键盘监听布局获取试图
     */
    public View rootView;

    /**
     * Reused by each check rather than allocated per call.
     */
    public final Rect visibleFrame = new Rect();
    /**
     * Last visible-frame bottom seen; 0 means nothing is recorded yet, and checkKeyboard treats
     * that as the first measurement.
     */
    public int previousBottom;
    /**
     * Only gates the first-measurement branch: when true, a first visible bottom more than 250 px
     * above the view's height reports the keyboard as shown.
     */
    public boolean heightCheckEnabled;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public KeyboardHelper() {
        this.heightCheckEnabled = false;
        globalLayoutListener = new WeakGlobalLayoutListener(this);
    }

    public KeyboardHelper(boolean heightCheckEnabled) {
        this.heightCheckEnabled = heightCheckEnabled;
        globalLayoutListener = new WeakGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        checkKeyboard();
    }

    public final void checkKeyboard() {
        if (rootView == null) {
            return;
        }

        visibleFrame.bottom = 0;
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int rootViewHeight = visibleFrame.bottom;

        // First reading: with previousBottom 0, a visible bottom of 1200 on a 1920 px root leaves
        // a gap of 720, which exceeds 250, so the keyboard counts as shown when enabled. Either
        // way 1200 is recorded.
        if (previousBottom != rootViewHeight && previousBottom == 0) {
            if (heightCheckEnabled && rootView.getHeight() - rootViewHeight > 250) {
                keyboardListener.onKeyboardShown(rootViewHeight);
            }
            previousBottom = rootViewHeight;
        } else {
            // 高度变化小于 150 px 时直接更新记录的高度
            if ((int) Math.abs(rootViewHeight - previousBottom) < 150) {
                previousBottom = rootViewHeight;
            }
            // 可见区域底部上移超过 150 px 时更新高度，超过 250 px 认为键盘弹起
            if (previousBottom - rootViewHeight > 150) {
                // For example, going from 1920 to 1200 moves 720 px, which exceeds 250, so the
                // keyboard is reported shown with 1200. A move of 200 only records the new bottom
                // without notifying.
                if (previousBottom - rootViewHeight > 250) {
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardShown(rootViewHeight);
                    }
                }
                previousBottom = rootViewHeight;
            }
            // 键盘收回
            if (rootViewHeight - previousBottom  > 150) {
                // Going back from 1200 to 1920 rises 720 px, which exceeds 250, so
                // onKeyboardHidden receives 1920.
                if (rootViewHeight - previousBottom  > 250) {
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardHidden(rootViewHeight);
                    }
                }
                previousBottom = rootViewHeight;
            }
        }
    }

    /**
     * Runs the same check on demand without waiting for a layout pass.
     */
    @Override
    public void refresh() {
        checkKeyboard();
    }

    @Override
    public void attach(final View targetView, final KeyboardListener listener) {
        // A null view or listener leaves the helper unattached, with no error.
        if (targetView == null || listener == null) {
            return;
        }
        rootView = targetView.getRootView();
        if (rootView == null) {
            return;
        }
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The listener is stored and registered only when the observer is alive; otherwise
        // rootView stays set but nothing is registered.
        if (vto != null && vto.isAlive()) {
            keyboardListener = listener;
            vto.addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void detach(final View targetView) {
        // targetView is not used; removal always goes through the stored rootView.
        keyboardListener = null;
        if (rootView != null) {
            ViewTreeObserver vto = rootView.getViewTreeObserver();
            if (vto != null && vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        rootView = null;
    }

}
