/*
 * Runs DownloadManager and DownloadService end to end against a local HTTP server whose responses
 * are files in a temp directory. setUp points BackendStandIn at that directory before starting it,
 * then builds the manager with a listener that records each end event in heard. Each test queues
 * tasks with addTask; runService takes the service intent the manager started, runs the service by
 * hand and pumps the main looper until a new event arrives through the manager's progressReceiver.
 * The manager then promotes the next waiting task or parks a failed one, and the tests read its
 * waitingTasks, currentTask and pausedTasks to check the result.
 */
package com.peltelin.driver.util.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.peltelin.driver.standin.BackendStandIn;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** X1 file download: the manager queues downloads, the service fetches them and the listener hears the end. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Ordered log of end events, for example "complete <url>"; progress calls are ignored so only
     * ends are counted.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    /**
     * Directory the server answers from, so a file written at served/files/a.apk is served at base
     * + "files/a.apk".
     */
    private File served;
    private String base;
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        served = Files.createTempDirectory("served").toFile();
        // The property must be set before start() so the server reads its responses from this
        // directory.
        System.setProperty(BackendStandIn.RESPONSES_PROPERTY, served.getPath());
        base = BackendStandIn.start();
        // Download files go under this subfolder, which matches the "files/" prefix in the test
        // URLs.
        new File(served, "files").mkdirs();
        manager = new DownloadManager(app);
        manager.setListener(new DownloadManager.DownloadListener() {
            @Override public void onProgress(String url, long total, long progress) { }
            @Override public void onDelete(String url) { heard.add("delete " + url); }
            @Override public void onComplete(String url) { heard.add("complete " + url); }
            @Override public void onError(String url, String msg) { heard.add("error " + url); }
            @Override public void onStop(String url) { heard.add("stop " + url); }
        });
    }

    @After
    public void tearDown() {
        // The manager registered progressReceiver with LocalBroadcastManager; unregistering it
        // keeps it from hearing broadcasts from later tests.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(manager.progressReceiver);
        System.clearProperty(BackendStandIn.RESPONSES_PROPERTY);
    }

    /** Runs the service on the next intent the manager sent, until the listener hears an end. */
    private void runService() throws InterruptedException {
        // Robolectric records startService calls without running them, and this pops the oldest
        // one, so each call serves the next download the manager started.
        Intent intent = shadowOf(app).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        int before = heard.size();
        // Calling onStartCommand directly begins the fetch, because Robolectric never starts the
        // service by itself.
        service.onStartCommand(intent, 0, 1);
        // Polls for at most 100 × 50 ms = 5 s, idling the main looper so posted broadcasts reach
        // the listener; it stops as soon as heard grows and returns silently on timeout, which
        // leaves the later assertions to fail.
        for (int i = 0; i < 100 && heard.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void queuedDownloadsRunOneAfterTheOther() throws Exception {
        byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(served, "files/a.apk").toPath(), apk);
        Files.write(new File(served, "files/b.zip").toPath(), "zip".getBytes(StandardCharsets.UTF_8));
        File folder = new File(app.getFilesDir(), "down");
        String a = base + "files/a.apk";
        String b = base + "files/b.zip";

        // A null return means the task was accepted; a becomes the current task and b waits behind
        // it.
        assertNull(manager.addTask(a, folder.getPath()));
        assertNull(manager.addTask(b, folder.getPath()));
        // Adding a URL that is already known returns the duplicate-task message instead of null
        // and queues nothing.
        assertEquals(app.getString(com.peltelin.driver.R.string.hh_main_same_task_exists), manager.addTask(a, folder.getPath()));
        // Only b is waiting, because a is current and the duplicate was rejected.
        assertEquals(1, manager.waitingTasks.size());

        runService();
        assertEquals("complete " + a, heard.get(0));
        // getFilePath maps the URL to where the service stored the file, and its bytes must equal
        // the served ones.
        assertArrayEquals(apk, Files.readAllBytes(new File(DownloadService.getFilePath(app, a)).toPath()));
        // Completing a promotes b to currentTask and starts the service for it, which the next
        // runService consumes.
        assertEquals(b, manager.currentTask.param.getUrl());

        runService();
        assertEquals("complete " + b, heard.get(1));
        // With both tasks done and none waiting, the manager has no current task.
        assertNull(manager.currentTask);
    }

    @Test
    public void failedDownloadIsParkedForResume() throws Exception {
        // A .status file beside the path sets the response code; 404 makes this download fail.
        Files.write(new File(served, "files/gone.apk.status").toPath(), "404".getBytes(StandardCharsets.UTF_8));
        String url = base + "files/gone.apk";

        manager.addTask(url, app.getFilesDir().getPath());
        runService();

        assertEquals("error " + url, heard.get(0));
        assertNull(manager.currentTask);
        // The failed task is kept in the STOP state and in pausedTasks rather than being dropped,
        // so findTask still returns it for a later resume.
        assertEquals(DownloadService.DownloadState.STOP, manager.findTask(url).state);
        assertTrue(manager.pausedTasks.contains(manager.findTask(url)));
    }
}
