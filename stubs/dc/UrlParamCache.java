// Stand-in for the hybrid engine's url parameter cache (not served): the query parameters already parsed for each url.
package dc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Parsed query parameters by url. */
public final class UrlParamCache {
    public static final Map<String, Map<String, String>> urlMaps = new ConcurrentHashMap<>();

    private UrlParamCache() {
    }
}
