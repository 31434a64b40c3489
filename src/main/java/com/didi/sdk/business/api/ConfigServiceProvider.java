/*
 * Server-sent settings mapped with Gson. Each field is bound through its SerializedName, so the
 * JSON keys can differ from the Java names.
 */
package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Settings that the server hands the app, such as the call-back it asks for after an API call.
 */
public interface ConfigServiceProvider {

    /** A URL to call back with its parameters; the app fills in city and location values. */
    class ApiCallbackInfo implements Serializable {
        /**
         * Filled from the snake_case JSON keys; a key missing from the JSON leaves its field null.
         */
        @SerializedName("callback_url")
        public String callbackUrl;
        @SerializedName("callback_param")
        public HashMap<String, Object> callbackParam;
    }
}
