/*
 * Forwards global layout callbacks to a listener held only weakly, so registering this wrapper on
 * a ViewTreeObserver does not keep that listener alive.
 */
package app.audio.util;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class WeakGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (null != listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    @Override
    public void onGlobalLayout() {
        // A listener that was null at construction, or one that has since been collected, turns
        // the callback into a no-op.
        if (null != listenerRef) {
            ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
            if (null != listener) {
                listener.onGlobalLayout();
            }
        }
    }
}
