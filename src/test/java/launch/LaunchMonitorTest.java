/*
 * Exercises LaunchMonitor's static state end to end: start, a parameter provider, one recorded
 * stage, then a report. Robolectric's ShadowLog captures the report under the LaunchMonitor tag,
 * and that log line must hold the stage timing and the parameters from both the provider and the
 * reportParams call.
 */
package launch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** X5 launch monitor: stages and parameters of a launch reach its report. */
@RunWith(RobolectricTestRunner.class)
public class LaunchMonitorTest {

    @Test
    public void launchReportCarriesStagesAndParameters() {
        LaunchMonitor.start();
        LaunchMonitor.setParamsProvider(() -> Collections.singletonMap("cold", (Object) true));
        LaunchMonitor.record("application_create", 120L);

        LaunchMonitor.reportParams(Collections.singletonMap("page", (Object) "home"));

        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LaunchMonitor")) {
            // The |= keeps the flag true once any line matches, so other log lines under the same
            // tag do not fail the test.
            reported |= item.msg.startsWith("launch ") && item.msg.contains("application_create=120")
                    && item.msg.contains("page=home") && item.msg.contains("cold=true");
        }
        assertTrue(reported);
    }
}
