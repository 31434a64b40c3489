/*
 * Checks that FusionWebViewFactory takes a view released to WebViewPool.pool for the next create
 * and rebinds its MutableContextWrapper to the new activity. Once the pool is empty, it builds a
 * fresh view.
 */
package webviewfactory;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.MutableContextWrapper;

import com.didi.onehybrid.android.core.FusionBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webview.WebViewBase;
import webviewpool.WebViewPool;

/** W1 web views: a pooled web view is used again for the next page, bound to that page's activity. */
@RunWith(RobolectricTestRunner.class)
public class FusionWebViewFactoryTest {

    @Test
    public void pooledWebViewIsReusedInTheNewActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebViewFactory factory = new FusionWebViewFactory();

        WebViewBase made = factory.create(first);
        // Releasing puts the view back, so the next create takes it instead of building one.
        WebViewPool.pool.release((FusionBaseWebView) made);
        WebViewBase reused = factory.create(second);

        assertSame(made, reused);
        assertSame(second, ((MutableContextWrapper) reused.getView().getContext()).getBaseContext());
        // The pool held only the one released view, so this create builds a new view.
        assertNotSame(made, factory.create(second));
    }
}
