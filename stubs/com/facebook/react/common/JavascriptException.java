// Stand-in for React Native's JavascriptException (React Native cannot run on this JVM).
package com.facebook.react.common;

/** A JS error carried to native, with its extra data as JSON text. */
public class JavascriptException extends RuntimeException {
    private String extraDataAsJson;

    public JavascriptException(String jsStackTrace) {
        super(jsStackTrace);
    }

    public String getExtraDataAsJson() {
        return extraDataAsJson;
    }

    public JavascriptException setExtraDataAsJson(String extraDataAsJson) {
        this.extraDataAsJson = extraDataAsJson;
        return this;
    }
}
