/*
 * Stores one static HeadersProvider that builds a map of string headers on request; getProvider
 * returns null until setProvider runs.
 */
package app.provider;

import java.util.HashMap;

public class HeadersHolder {

    public static HeadersProvider provider;

    public interface HeadersProvider {
        HashMap<String, String> getHeaders();
    }

    public static HeadersProvider getProvider() {
        return provider;
    }

    public static void setProvider(HeadersProvider provider) {
        HeadersHolder.provider = provider;
    }
}
