package com.sdk.address.util;

import java.io.IOException;

/**
 * Network checks of the address pages.
 */
public class NetUtils {

    /** Whether a request failed for lack of network rather than with a server error. */
    public static boolean isNetworkError(IOException e) {
        return ErrorHelper.isNetworkError(e);
    }
}
