// Stand-in for the universal pay SDK (billing, not served): an error code with its message.
package com.kf.universal.base.http.model;

public class Error {
    public final int code;
    public final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
