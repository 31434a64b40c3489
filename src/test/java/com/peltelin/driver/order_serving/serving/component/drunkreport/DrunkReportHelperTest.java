/*
 * Calls DrunkReportHelper against a dDrunkReport answer file and records, in order, what the
 * callbacks and a local broadcast receiver see. The first test checks that the trip-info-page
 * callback's own onReportSucceeded sends ACTION_TRIP_DRUNK_REPORT_SUCCEED after the test's own
 * entry. The second checks the two failure paths of Companion.report.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** O6: a drunk-passenger report from the trip info page reaches the backend and is announced. */
@RunWith(RobolectricTestRunner.class)
public class DrunkReportHelperTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * One ordered log shared by the callbacks and the receiver, so the asserts check call order as
     * well as content.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void reportSucceedsAndIsBroadcast() throws Exception {
        // errno 0 with a result_text is the success answer.
        Files.writeString(new File(responses.getRoot(), "dDrunkReport").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"result_text\":\"Reported\"}}");
        // The receiver is registered before the report so the success broadcast cannot be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add("broadcast");
            }
        }, new IntentFilter(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED));

        DrunkReportHelper.reportTripInfoPage("o1", "q1", "1", new DrunkReportHelper.TripInfoPageReportCallback() {
            @Override
            public void onReportSucceeded(DrunkReportResult.Data reportInfo) {
                // The result text is logged before super runs. The expected order ["Reported",
                // "broadcast"] therefore shows the broadcast comes from the base
                // onReportSucceeded.
                results.add(reportInfo.resultText);
                super.onReportSucceeded(reportInfo);
            }

            @Override
            public void onReportFailed() {
                results.add("failed");
            }
        });
        // Both entries arrive asynchronously, so the test waits for two before comparing.
        BackendStandIn.await(() -> results.size() >= 2);
        assertEquals(List.of("Reported", "broadcast"), results);
    }

    /** Missing input fails at once, without a request; a nonzero errno fails too. */
    @Test
    public void emptyQuestionOrErrnoFails() throws Exception {
        // A nonzero errno with data present must still count as a failure.
        Files.writeString(new File(responses.getRoot(), "dDrunkReport").toPath(),
                "{\"errno\":1,\"errmsg\":\"no\",\"data\":{\"result_text\":\"x\"}}");
        DrunkReportHelper.ReportCallback callback = new DrunkReportHelper.ReportCallback() {
            @Override
            public void onReportSucceeded(DrunkReportResult.Data reportInfo) {
                results.add("ok");
            }

            @Override
            public void onReportFailed() {
                results.add("failed");
            }
        };
        // An empty question id fails before any request is sent.
        DrunkReportHelper.Companion.report("o1", "", "1", callback);
        // This is asserted without waiting, which proves onReportFailed ran before report
        // returned.
        assertEquals(List.of("failed"), results);

        DrunkReportHelper.Companion.report("o1", "q1", "1", callback);
        BackendStandIn.await(() -> results.size() >= 2);
        // The second call reached the backend and got errno 1, so it also ends in onReportFailed
        // and never in onReportSucceeded.
        assertTrue(results.size() == 2 && "failed".equals(results.get(1)));
    }
}
