/*
 * Starts the app under Robolectric and checks what its start leaves running. That covers a log
 * file for today's date, a report for an uncaught exception, face verification and a security
 * token, the launch phase timings, a kill report on restart, speech for a pushed pay message, and
 * a floating window tied to the pages and to sign-out. The class-level setup writes a toggle file
 * and points Apollo's settings property at it before any application of the class is created, so
 * every start here reads the recover-report toggle as allowed. Tests that change singleton state,
 * such as the login store or the served order ids, undo it before they end, because that state can
 * outlive one test.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.unifylogin.store.LoginStore;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.PayMsgDispatcher;
import com.didi.sdk.business.api.SecurityService;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.other.recoverreport.ServingRecoverStorage;
import com.peltelin.driver.standin.BackendStandIn;
import com.didi.unifylogin.store.LoginStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import app.assistant.window.AssistantWindowSwitch;
import app.logging.LogFiles;
import xq.LogWriter;

/** What the app start sets going, seen after the start. */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {

    /**
     * Static because a class rule is created once for the whole class, so the toggle file exists
     * before the first test's application starts and stays until the last one ends.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** The kill report is switched on before the apps of this class start. */
    @BeforeClass
    public static void recoverReportOn() throws Exception {
        File toggles = folder.newFile("toggles.json");
        // The file holds a single toggle, hh_driver_recover_report, with allow set; the restart
        // test relies on it to see the kill report tracked.
        Files.writeString(toggles.toPath(), "{\"hh_driver_recover_report\": {\"allow\": true}}");
        // This is a JVM system property, so the settings reader finds the file with no app code
        // touched; it must be set before any application of the class starts.
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, toggles.getPath());
    }

    @AfterClass
    public static void togglesOff() {
        // Cleared so later test classes in the same JVM do not read this class's toggle file,
        // which the class rule deletes.
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
    }

    /** The app starting again after its process was killed while a signed-in driver served o1. */
    public static class RestartedApp extends HHDriverApplication {
        @Override
        public void onCreate() {
            // Both writes come before super.onCreate, so the start already finds a saved login and
            // a served order o1, the state a process killed mid-order leaves behind.
            LoginStore.getInstance().saveLoginInfo("ticket-1", "42", 0L, 0);
            ServingRecoverStorage.INSTANCE.setOids("o1");
            super.onCreate();
        }
    }

    @Test
    public void startSetsUpLogFilesCrashReportsFaceAndSecurity() throws Exception {
        // This is the application Robolectric started for this test; its files dir is the root of
        // both the log cache and the crash reports.
        HHDriverApplication app = HHDriverApplication.getInstance();
        LogFacade.getLogger().info("StartTest", "written");
        // The expected name is built by the same LogFiles.nameFor call with the current date, so
        // the test follows the naming rule rather than a fixed file name.
        File log = new File(new File(app.getFilesDir(), "logging/cache"), LogFiles.nameFor(LogWriter.PREFIX, new Date()));
        // The line format checked is level, tag, message and a newline, as in INFO StartTest
        // written.
        assertTrue(Files.readString(log.toPath()).contains("INFO StartTest written\n"));

        // An exception thrown with no catch on a new thread reaches the default uncaught-exception
        // handler, which the start must have installed for a report to appear.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crashed at start");
        });
        crashing.start();
        // join makes sure the handler has finished writing before the directory is listed.
        crashing.join();
        File[] reports = new File(app.getFilesDir(), "crash_reports").listFiles();
        // Exactly one report is expected, so any other crash report written in this run would fail
        // the check.
        assertTrue(reports != null && reports.length == 1
                && Files.readString(reports[0].toPath()).contains("IllegalStateException: crashed at start"));

        // The face service must accept a verify param built from 3 and fs-1, and the security
        // service must return a non-empty token for 260, once the start has wired both.
        assertTrue(FaceVerifyService.instance().canVerify(new FaceVerifyService.VerifyParam(3, "fs-1")));
        assertFalse(SecurityService.getInstance().getSecurityToken("260").isEmpty());
    }

    @Test
    public void launchRecordsTheApplicationSplashAndHomePhases() throws Exception {
        // Launcher.launch drives the app through its launch path; the LaunchMonitor tag must then
        // carry one line starting with launch that names all three phases.
        Launcher.launch();

        assertTrue(ShadowLog.getLogsForTag("LaunchMonitor").stream().anyMatch(log -> log.msg.startsWith("launch ")
                && log.msg.contains("application=") && log.msg.contains("splash=") && log.msg.contains("home=")));
    }

    @Test
    @Config(application = RestartedApp.class)
    public void startAfterAKillReportsTheOrdersThenServed() {
        try {
            // The kill report is expected as a logged event hh_driver_terminate_app_bt that
            // carries the stored order id o1. There is no await, so the start must have logged it
            // before the test body runs.
            assertTrue(ShadowLog.getLogsForTag("TrackApi").stream().anyMatch(log ->
                    log.msg.startsWith("event hh_driver_terminate_app_bt") && log.msg.contains("oid=o1")));
        } finally {
            // Reset in finally so that a failed assertion still leaves no served order or login
            // for later tests in the same process.
            ServingRecoverStorage.INSTANCE.setOids("");
            LoginStore.getInstance().clear();
        }
    }

    @Test
    public void pushedMessageIsSpokenToTheEndThroughTheTtsService() throws Exception {
        // StringBuffer is used because its appends are synchronized and the listener may be called
        // on a thread other than the test's.
        StringBuffer events = new StringBuffer();
        TtsService.TtsListener listener = new TtsService.TtsListener() {
            @Override
            public void onError(int errCode) {
                events.append("error ");
            }

            @Override
            public void onStart(int id) {
                events.append("start ");
            }

            @Override
            public void onDone(int id) {
                events.append("done ");
            }

            @Override
            public void onAudioData(int id, byte[] audioData, int length) {
            }

            @Override
            public void onPause(int id) {
            }

            @Override
            public void onResume(int id) {
            }
        };
        // Added before dispatch so the start callback is not missed, and removed in finally so
        // later speech does not write into this buffer.
        TtsService.getInstance().addListener(listener);
        try {
            // A pay message for order o9 goes through the dispatcher that the start set up, which
            // must turn it into speech on the TTS service.
            PayMsgDispatcher.getInstance().dispatch(new DriverMsgPayReq.Builder().oid("o9").build());

            // Exact equality means one start and then one done, with no error and no second
            // utterance: the message was spoken to its end once.
            BackendStandIn.await(() -> events.toString().equals("start done "));
        } finally {
            TtsService.getInstance().removeListener(listener);
        }
    }

    @Test
    public void floatingWindowFollowsThePagesAndHidesOnLogout() throws Exception {
        BackendStandIn.start();
        // Makes Robolectric report the overlay permission as granted, so drawing over other apps
        // is allowed.
        ShadowSettings.setCanDrawOverlays(true);
        // Phone number and login are both set, the state of a signed-in driver, before the page is
        // built.
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("ticket-1", "42", 0L, 0);

        // Resumed, then paused: the hidden page makes the switch refresh its state and show.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        // The page has been resumed and paused by now, so the window must already be showing
        // without any wait.
        assertTrue(AssistantWindowSwitch.getInstance().isShowing());

        // Checked right after the call, so logout must hide the window synchronously.
        BusinessEnv.getInstance().logout(new Bundle());
        assertFalse(AssistantWindowSwitch.getInstance().isShowing());
    }
}
