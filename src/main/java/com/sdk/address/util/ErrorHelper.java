package com.sdk.address.util;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Tells a network failure (no connection, unknown host, timeout) from other request failures.
 */
public class ErrorHelper {

    public static boolean isNetworkError(IOException e) {
        return e instanceof UnknownHostException || e instanceof SocketException || e instanceof InterruptedIOException;
    }
}
