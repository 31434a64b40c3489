// Stand-in for React Native's ExceptionsManager module (React Native cannot run on this JVM): hands JS exceptions to the dev support manager.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.util.JSStackTrace;

/** The stock module that subclasses may replace. */
public class ExceptionsManagerModule {
    public static final String NAME = "ExceptionsManager";
    private final DevSupportManager devSupportManager;

    public ExceptionsManagerModule(DevSupportManager devSupportManager) {
        this.devSupportManager = devSupportManager;
    }

    public String getName() {
        return NAME;
    }

    public boolean canOverrideExistingModule() {
        return false;
    }

    public void reportException(ReadableMap data) {
        String message = data != null && data.hasKey("message") ? data.getString("message") : "";
        // Always goes to the dev support manager here; React Native's module checks fatality and
        // dev support, and may throw instead.
        devSupportManager.handleException(new JavascriptException(
                JSStackTrace.format(message, data != null && data.hasKey("stack") ? data.getArray("stack") : Arguments.createArray())));
    }
}
