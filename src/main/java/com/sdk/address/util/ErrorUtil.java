package com.sdk.address.util;

import java.io.IOException;

/**
 * Tells an IO (network) failure from other request failures, for store tracking.
 */
public class ErrorUtil {

    public static boolean isIoError(IOException e) {
        return ErrorHelper.isNetworkError(e);
    }
}
