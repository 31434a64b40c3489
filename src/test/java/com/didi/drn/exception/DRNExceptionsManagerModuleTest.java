/*
 * Checks that DRNExceptionsManagerModule turns a JS exception map from React Native into exactly
 * one report line under the reporting log tag. The stock handler passed in fails the test if the
 * module ever calls it. Each test reads that single line and checks it for the event id, the fatal
 * flag, the error name, the frames as method@line:column and has_container=false.
 */
package com.didi.drn.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didichuxing.omega.sdk.Omega;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** W2: a JS exception that React Native hands over is reported with its details. */
@RunWith(RobolectricTestRunner.class)
public class DRNExceptionsManagerModuleTest {

    private DRNExceptionsManagerModule module() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // If this handler is reached, the test fails, so the module must report the exception
        // itself.
        return new DRNExceptionsManagerModule(new ReactApplicationContext(activity), e -> {
            throw new AssertionError("the stock handler must not run");
        });
    }

    private String lastOmegaLine() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Omega.TAG);
        // Exactly one line is required, so a report logged twice fails the test.
        assertEquals(1, logs.size());
        return logs.get(0).msg;
    }

    @Test
    public void fatalJsExceptionIsReportedWithNameAndStack() {
        module().reportException(JavaOnlyMap.of(
                "message", "undefined is not a function",
                "name", "TypeError",
                "isFatal", true,
                "stack", JavaOnlyArray.of(JavaOnlyMap.of("methodName", "render", "lineNumber", 3, "column", 7))));

        String msg = lastOmegaLine();
        assertTrue(msg, msg.contains(ExceptionReporter.EVENT_ID));
        assertTrue(msg, msg.contains("isFatal=true"));
        assertTrue(msg, msg.contains("name=TypeError"));
        // The frame methodName render, lineNumber 3, column 7 becomes render@3:7.
        assertTrue(msg, msg.contains("render@3:7"));
        assertTrue(msg, msg.contains("has_container=false"));
    }

    @Test
    public void emptyReportStillGoesOutAsNonFatal() {
        // A null map is still reported, with isFatal false and an empty name. The name is followed
        // by a comma or a closing brace depending on where it sits.
        module().reportException(null);

        String msg = lastOmegaLine();
        assertTrue(msg, msg.contains("isFatal=false"));
        assertTrue(msg, msg.contains("name=,") || msg.contains("name=}"));
    }
}
