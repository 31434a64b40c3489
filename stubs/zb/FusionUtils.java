// Stand-in for the hybrid engine's url and script helpers (not served).
package zb;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import ra.FusionWebView;

/** Urls the engine's client takes, their query parameters, and scripts run in a page. */
public final class FusionUtils {
    private FusionUtils() {
    }

    /** Runs the script in the page; no view or an empty script does nothing. */
    public static void injectScript(FusionWebView view, String script) {
        if (view != null && script != null && !script.isEmpty()) {
            view.evaluateJavascript(script, null);
        }
    }

    /** Web pages, over http or https, are the engine's. */
    public static boolean isFusionUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /** The url before its '?' and the query after it, null when there is none. */
    public static Pair<String, String> splitUrl(String url) {
        int mark = url.indexOf('?');
        return mark < 0 ? new Pair<>(url, null) : new Pair<>(url.substring(0, mark), url.substring(mark + 1));
    }

    /** The decoded parameters of a query. */
    public static Map<String, String> parseParams(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse("?" + query);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
