/*
 * Checks that LoggerProxy, once set up with a LogConfig, writes info, warn and error lines into
 * the day's cache file under the app files directory. It also checks that initChecked rejects a
 * config whose context is null. The first test reads the file back and compares its start, so the
 * order of the three log calls is the order of the expected lines.
 */
package com.didi.sdk.foundation.logger;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.logging.LogFiles;

import com.didi.sdk.business.api.LogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import xq.LogCacheManager;
import xq.LogWriter;

/** Job C3: lines logged through LoggerProxy reach the day's log file, untagged ones under the default tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerProxyTest {

    @Test
    public void proxyWritesThroughDefaultLoggerToTheLogFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The assertion below needs the file to begin with this test's lines, so the shared
        // LogCacheManager.INSTANCE is cleared before LoggerProxy is fetched and initialized.
        LogCacheManager.INSTANCE = null;
        LoggerProxy logger = LoggerProxy.getInstance();

        logger.initChecked(new LogConfig(context));
        logger.i("Order", "grab ok");
        logger.w("no tag given");
        logger.eMain("Net", "timeout", new IllegalStateException("slow"));

        // The file name comes from LogFiles.nameFor with the writer's PREFIX and today's date,
        // inside files/logging/cache.
        File today = new File(new File(context.getFilesDir(), "logging/cache"), LogFiles.nameFor(LogWriter.PREFIX, new Date()));
        String text = new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8);
        // w without a tag is expected to come out as WARN default. The error line holds only tag
        // and message, and the exception text follows after it, hence the separate contains check.
        assertTrue(text, text.startsWith("INFO Order grab ok\nWARN default no tag given\nERROR Net timeout\n"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: slow"));
    }

    @Test(expected = NullPointerException.class)
    public void initCheckedRefusesConfigWithoutContext() {
        LoggerProxy.getInstance().initChecked(new LogConfig(null));
    }
}
