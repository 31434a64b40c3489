// Stand-in for DRouter (not served): a route request built from its path.
package com.didi.drouter.router;

/** A route request for a path. */
public final class sevenmjrxlzvq {
    private final String path;

    private sevenmjrxlzvq(String path) {
        this.path = path;
    }

    public static sevenmjrxlzvq n(String path) {
        return new sevenmjrxlzvq(path);
    }
}
