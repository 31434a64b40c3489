// Stand-in for the URL-matching library (not served): a pattern with '*' wildcards against a URL's authority+path, path or authority.
package urlmatch;

import android.net.Uri;

import java.util.regex.Pattern;

public final class UrlMatcher {
    private UrlMatcher() {
    }

    /**
     * True when the pattern, where '*' stands for any run of characters, matches the whole of the
     * URL's authority followed by its path, its path alone or its authority alone.
     */
    public static boolean matches(String pattern, Uri uri) {
        if (pattern == null || pattern.isEmpty() || uri == null) {
            return false;
        }
        Pattern regex = toRegex(pattern);
        String authority = uri.getAuthority() == null ? "" : uri.getAuthority();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return regex.matcher(authority + path).matches()
                || (!path.isEmpty() && regex.matcher(path).matches())
                || (!authority.isEmpty() && regex.matcher(authority).matches());
    }

    private static Pattern toRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        int start = 0;
        int star;
        while ((star = pattern.indexOf('*', start)) >= 0) {
            regex.append(Pattern.quote(pattern.substring(start, star))).append(".*");
            start = star + 1;
        }
        regex.append(Pattern.quote(pattern.substring(start)));
        return Pattern.compile(regex.toString());
    }
}
