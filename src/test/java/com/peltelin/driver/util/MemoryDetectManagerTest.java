/*
 * Checks the memory monitor's timing. An Apollo toggle file turns on hhdriver_memory_detect_toggle
 * with polling_interval_time 2, and MemoryDetectManager's timer is started. The test then advances
 * the main looper's clock and counts TrackApi log lines for the memory event. Nothing is logged by
 * 1.5 s, and two events are logged by 4.5 s (at 2 s and 4 s). So the interval is read in seconds
 * and the first report comes one interval after start.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** A1: with its toggle on, the memory monitor reports the memory state once per polling interval. */
@RunWith(RobolectricTestRunner.class)
public class MemoryDetectManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Stopping the timer keeps it from posting reports into later tests.
        MemoryDetectManager.stopTimer();
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    @Test
    public void memoryStateIsReportedEachInterval() throws Exception {
        File settings = folder.newFile("toggles.json");
        Files.writeString(settings.toPath(),
                "{\"hhdriver_memory_detect_toggle\": {\"allow\": true, \"params\": {\"polling_interval_time\": 2}}}");
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());

        MemoryDetectManager.startTimer();
        // idleFor advances the looper's clock without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, memoryEvents().size());

        // This brings the total to 4.5 s, which covers the reports at 2 s and 4 s but not a third
        // at 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> events = memoryEvents();
        assertEquals(2, events.size());
        assertTrue(events.get(0).contains("total_mem"));
    }

    private List<String> memoryEvents() {
        // Only TrackApi messages that start with the memory event name count.
        return ShadowLog.getLogsForTag("TrackApi").stream()
                .map(item -> item.msg)
                .filter(msg -> msg.startsWith("event tech_hh_app_memory_state_bt"))
                .collect(Collectors.toList());
    }
}
