/*
 * Matches a whole name against a wildcard pattern with a greedy scan that backtracks only to the
 * most recent '*'.
 */
package app.file;

/**
 * Wildcard matching of names: '*' stands for any run of characters (also none), '?' for exactly
 * one; every other character stands for itself.
 */
public final class GlobMatcher {

    private GlobMatcher() {
    }

    /**
     * Both arguments must be non-null. An empty text matches only a pattern that is empty or made
     * of '*' alone. Example: "abc" against "a*c": 'a' matches, then '*' is saved with text index
     * 1. Next 'b' fails against 'c', so the star absorbs 'b', 'c' then matches, and the result is
     * true.
     */
    public static boolean matches(String text, String pattern) {
        int t = 0;
        int p = 0;
        int starP = -1;
        int starT = 0;
        while (t < text.length()) {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t))) {
                t++;
                p++;
            } else if (p < pattern.length() && pattern.charAt(p) == '*') {
                starP = p++;
                starT = t;
            } else if (starP >= 0) {
                // Let the last '*' take one more character and retry after it.
                p = starP + 1;
                t = ++starT;
            } else {
                return false;
            }
        }
        // Trailing stars may match nothing, so "ab" matches "ab**".
        while (p < pattern.length() && pattern.charAt(p) == '*') {
            p++;
        }
        return p == pattern.length();
    }
}
