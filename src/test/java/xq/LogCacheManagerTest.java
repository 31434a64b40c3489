/*
 * Tests LogCacheManager against Robolectric's app files dir. A log written after init must land in
 * today's file under logging/cache as "LEVEL tag [extra] message". Files named by LogFiles.nameFor
 * for ten days back must be deleted, while a file from two days back is kept. getCacheFileSizes
 * must report the written file's size, keyed by its path. A second case checks that a log with an
 * empty tag is neither queued nor written.
 */
package xq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.logging.LogFiles;

import com.didi.sdk.logging.Level;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** C3: logs written through LogCacheManager land in the day's file, and old files roll off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCacheManagerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a fresh manager, so a queue or directory
        // set up by an earlier test cannot carry over.
        LogCacheManager.INSTANCE = null;
    }

    @Test
    public void writtenLogLandsInTodaysFileAndOldFilesAreRolledOff() throws Exception {
        LogCacheManager manager = LogCacheManager.getInstance();
        File dir = new File(context.getFilesDir(), "logging/cache");
        // mkdirs returns true only when it creates the directory, so this also asserts that the
        // cache dir does not exist before the test.
        assertTrue(dir.mkdirs());
        Date now = new Date();
        // Worked case: a file dated 10 days back must be rolled off and one 2 days back must stay.
        // So the kept span is at least 2 days and less than 10.
        File old = new File(dir, LogFiles.nameFor(LogWriter.PREFIX, new Date(now.getTime() - TimeUnit.DAYS.toMillis(10))));
        File recent = new File(dir, LogFiles.nameFor(LogWriter.PREFIX, new Date(now.getTime() - TimeUnit.DAYS.toMillis(2))));
        assertTrue(old.createNewFile());
        assertTrue(recent.createNewFile());

        // Both files exist before init and the write, so whichever of the two does the roll-off
        // sees them.
        manager.init(context);
        manager.writeLog("Order", "grab ok", Level.INFO, "serving");

        File today = new File(dir, LogFiles.nameFor(LogWriter.PREFIX, now));
        String text = new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8);
        // The file is read straight after writeLog returns, so the test needs the line on disk by
        // then. The arguments map as tag "Order", message "grab ok", level INFO and extra
        // "serving".
        assertEquals("INFO Order [serving] grab ok\n", text);
        assertFalse("older than the kept days", old.exists());
        assertTrue("within the kept days", recent.exists());

        Map<String, Long> sizes = manager.getCacheFileSizes();
        assertNotNull(sizes);
        // The text is all ASCII, so its character count equals its byte count. The map key is the
        // cache dir path, "/", and the file name.
        assertEquals(Long.valueOf(text.length()), sizes.get(dir.getPath() + "/" + today.getName()));
    }

    @Test
    public void logWithoutTagIsDropped() throws Exception {
        LogCacheManager manager = LogCacheManager.getInstance();
        manager.init(context);
        // Empty tag, WARN level and null extra: the call must return without queueing anything.
        manager.writeLog("", "lost", Level.WARN, null);

        assertTrue(manager.queue.isEmpty());
        // No file for today may be created for a dropped log.
        assertFalse(new File(manager.getCacheDir(), LogFiles.nameFor(LogWriter.PREFIX, new Date())).exists());
    }
}
