// Stand-in for the DRN exception report (not served): one JS exception with its page and details.
package com.didi.drn.exception.sevenvcclib;

import com.didi.drn.sevengrvhr.sevengrvhr.DRNContainerView;

import org.json.JSONObject;

/** The exception, the page it came from (may be null) and its details. */
public class ExceptionReport {
    private final Throwable exception;
    private final DRNContainerView container;
    private final JSONObject info;

    public ExceptionReport(Throwable exception, DRNContainerView container, JSONObject info) {
        this.exception = exception;
        this.container = container;
        this.info = info;
    }

    public Throwable getException() {
        return exception;
    }

    public DRNContainerView getContainer() {
        return container;
    }

    public JSONObject getInfo() {
        return info;
    }
}
