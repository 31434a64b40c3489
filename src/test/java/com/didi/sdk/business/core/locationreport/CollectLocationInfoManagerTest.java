/*
 * Checks that starting a report through LocationReportBusinessService makes
 * CollectLocationInfoManager pass a CollectInfo snapshot to the task registered under
 * HH_ACTION_UPLOAD_COLLECT_INFO. It also checks how updateBizStatus treats the report interval and
 * the remembered lastStatus. RecordingUploadTask replaces the upload with a queue that the test
 * polls. Because the manager and its timeCounter persist between tests, tearDown cancels the
 * counter, drops the current order and empties the queue and the login store.
 */
package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.upload.UploadTask;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import registry.TaskRegistration;

/** L4: a started report hands a status snapshot to the registered upload task on each tick. */
@RunWith(RobolectricTestRunner.class)
public class CollectLocationInfoManagerTest {

    /**
     * Registered under the upload alias; each execute puts the snapshot found under
     * param_collect_info on the queue.
     */
    @TaskRegistration(alias = "HH_ACTION_UPLOAD_COLLECT_INFO", value = UploadTask.class)
    public static class RecordingUploadTask extends UploadTask {
        /**
         * Static, so it outlives the task instances that run; tearDown empties it.
         */
        static final BlockingQueue<CollectInfo> received = new LinkedBlockingQueue<>();

        @Override
        public void execute(Context context, Bundle args) {
            received.add((CollectInfo) args.getSerializable("param_collect_info"));
        }
    }

    @After
    public void tearDown() {
        CollectLocationInfoManager manager = CollectLocationInfoManager.getInstance();
        // timeCounter may still be null when no test has started it.
        if (manager.timeCounter != null) {
            manager.timeCounter.cancel();
        }
        manager.updateCurrentOrder(null);
        RecordingUploadTask.received.clear();
        LoginStore.getInstance().clear();
    }

    @Test
    public void reportStartedThroughTheServiceReachesTheUploadTask() throws Exception {
        // A signed-in account is set before the report starts.
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("t", "uid", 0L, 0);
        // The filter status 2 is expected to come back in the snapshot as mOrder.getStatus().
        LocationReportBusinessService.getInstance().setOrderFilter(new FilterOrder(2, 0));

        LocationReportBusinessService.getInstance().startReport();
        // Runs the start work posted to the main looper before polling.
        shadowOf(Looper.getMainLooper()).idle();
        CollectLocationInfoManager manager = CollectLocationInfoManager.getInstance();

        // Waits up to 5 seconds; on timeout poll returns null and the next line fails with a
        // NullPointerException.
        CollectInfo info = RecordingUploadTask.received.poll(5, TimeUnit.SECONDS);
        assertEquals(2, info.mOrder.getStatus());
        // no online-state service is registered here, so the driver counts as offline
        assertEquals(1, info.bizStatus);
        assertEquals(CollectLocationInfoManager.STATUS_FINISHED, info.state);
        // The counter keeps running after the first upload.
        assertTrue(manager.timeCounter.isRunning());
    }

    @Test
    public void departedStatusResetsIntervalAndIsRemembered() {
        CollectLocationInfoManager manager = CollectLocationInfoManager.getInstance();
        // A non-default interval, so the reset is visible.
        manager.reportInterval = 10_000;

        manager.updateBizStatus(CollectLocationInfoManager.STATUS_DEPARTED);

        assertEquals(CollectLocationInfoManager.DEFAULT_INTERVAL_MS, manager.reportInterval);
        assertEquals(CollectLocationInfoManager.STATUS_DEPARTED, CollectLocationInfoManager.lastStatus);
        // The departed status also starts the counter.
        assertTrue(manager.timeCounter.isRunning());
    }

    @Test
    public void zeroStatusIsNotRemembered() {
        CollectLocationInfoManager manager = CollectLocationInfoManager.getInstance();
        manager.updateBizStatus(CollectLocationInfoManager.STATUS_SERVING);

        // 0 leaves lastStatus at the serving status set just before.
        manager.updateBizStatus(0);

        assertEquals(CollectLocationInfoManager.STATUS_SERVING, CollectLocationInfoManager.lastStatus);
    }
}
