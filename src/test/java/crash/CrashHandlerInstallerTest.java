/*
 * Checks that CrashHandlerInstaller puts a default uncaught-exception handler in place that has
 * the given CrashReportHandler build a report, stores that text as a file under the app's
 * crash_reports directory, and only then passes the crash to the same handler. The test installs
 * the handler, fires it directly with a made-up exception, and restores the previous default
 * handler afterwards.
 */
package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** X5: an uncaught crash is turned into a report, kept for upload, and then handed to the app's handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerInstallerTest {

    /**
     * Captured when the test instance is built, before install replaces the default; tearDown puts
     * it back so later tests do not run with the crash handler installed.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void crashReportIsKeptAndTheAppHandlerRunsAfter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        // The anonymous handler both builds the report text and receives the crash, logging each
        // step to calls.
        CrashHandlerInstaller.install(context, "driver", new CrashReportHandler() {
            @Override
            public String buildReport(Throwable throwable) {
                calls.add("build");
                return "report: " + throwable.getMessage();
            }

            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                calls.add("handle");
            }
        });

        // The installed handler is invoked directly rather than by throwing, so the test thread
        // keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        // "build" must come before "handle": the report is written before the app handler runs.
        assertEquals(List.of("build", "handle"), calls);
        File[] reports = new File(context.getFilesDir(), "crash_reports").listFiles();
        assertNotNull(reports);
        assertEquals(1, reports.length);
        // Exactly one file is written, and it holds the built report text as UTF-8 and nothing
        // more.
        assertEquals("report: boom", new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8));
    }
}
