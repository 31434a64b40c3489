/*
 * Holds the session id the server returned; it is null until filled.
 */
package com.didichuxing.diface.core;

/**
 * The server's answer to a face session request.
 */
public class SessionIdResult {
    public String sessionId;
}
