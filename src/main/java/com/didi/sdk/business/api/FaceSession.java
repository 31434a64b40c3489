/*
 * A null map becomes an empty, unmodifiable one, so getParams never returns null. A map that is
 * passed in is kept as it is, so later changes to it show here.
 */
package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.Map;

/**
 * What the face service starts with: the parameters of the face host (app key, environment...).
 */
public class FaceSession {
    private final Map<String, String> params;

    public FaceSession(Map<String, String> params) {
        this.params = params == null ? Collections.emptyMap() : params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
