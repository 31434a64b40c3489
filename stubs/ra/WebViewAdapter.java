// Stand-in for the hybrid engine's web view adapter (not served): what the bridge needs of a web view.
package ra;

import android.view.View;
import android.webkit.ValueCallback;

/** A web view as the JS bridge sees it. */
public interface WebViewAdapter {
    View getView();

    String getUrl();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    /** The instance of an exported module class that serves this web view. */
    Object getExportModuleInstance(Class<?> moduleClass);
}
