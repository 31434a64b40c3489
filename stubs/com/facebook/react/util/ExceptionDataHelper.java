// Stand-in for React Native's ExceptionDataHelper (React Native cannot run on this JVM): the "extraData" of a report as JSON.
package com.facebook.react.util;

import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;

/** Reads the extra data of an exception report. */
public final class ExceptionDataHelper {
    private ExceptionDataHelper() {
    }

    /** The "extraData" map as JSON text; "{}" when there is none. */
    public static String getExtraDataAsJson(ReadableMap metadata) {
        if (metadata == null || !metadata.hasKey("extraData") || metadata.getMap("extraData") == null) {
            return "{}";
        }
        return new JSONObject(metadata.getMap("extraData").toHashMap()).toString();
    }
}
