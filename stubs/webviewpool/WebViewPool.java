// Stand-in for the hybrid engine's web view pool (not served): keeps released web views for the next page.
package webviewpool;

import com.didi.onehybrid.android.core.FusionBaseWebView;

import java.util.ArrayDeque;

/** Web views waiting to be used again. */
public final class WebViewPool {
    public static final WebViewPool pool = new WebViewPool();

    private final ArrayDeque<FusionBaseWebView> views = new ArrayDeque<>();

    private WebViewPool() {
    }

    /** A pooled web view, or null when none waits. */
    public synchronized FusionBaseWebView acquire() {
        return views.poll();
    }

    /** Keeps a web view that its page no longer uses. */
    public synchronized void release(FusionBaseWebView view) {
        views.offer(view);
    }
}
