// Stand-in for React Native's JSStackTrace (React Native cannot run on this JVM): formats a JS stack.
package com.facebook.react.util;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/** "message, stack:\nmethod@line:column\n..." */
public final class JSStackTrace {
    private JSStackTrace() {
    }

    public static String format(String message, ReadableArray stack) {
        StringBuilder text = new StringBuilder(message).append(", stack:\n");
        for (int i = 0; i < stack.size(); i++) {
            ReadableMap frame = stack.getMap(i);
            text.append(frame.hasKey("methodName") ? frame.getString("methodName") : "?").append('@')
                    .append(frame.toHashMap().get("lineNumber")).append(':')
                    .append(frame.toHashMap().get("column")).append('\n');
        }
        return text.toString();
    }
}
