/*
 * Checks BoomNoticeManager.addNotice, which reports its outcome once to a callback that appends to
 * results. Requests are answered from the dAddOrderBoomNotice file under the
 * BackendStandIn.Responses root, and with no file written the success test still expects true. The
 * tests cover backend success, backend refusal, the delete on calendar events that the success
 * path is expected to make, and the immediate failure when notifications are off, where no delete
 * is made.
 */
package com.didi.sdk.business.core.home.orderboom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.CalendarContract;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** H1: the order-boom reminder is added through the backend stand-in; its outcomes reach the caller. */
@RunWith(RobolectricTestRunner.class)
public class BoomNoticeManagerTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Each callback appends one Boolean; every test expects exactly one entry.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        Launcher.newActivityStack();
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        // The activity stack, networking and context holder are all set before each addNotice
        // call.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static CalendarNoticeInfo info() {
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.orderId = "o1";
        info.bizType = "boom";
        info.title = "Order boom";
        info.description = "Airport at six";
        // startTime 1000 shows up later as the delete selection arg "1000000".
        info.startTime = 1000L;
        info.duration = 600L;
        info.remindTime = 940L;
        return info;
    }

    private void awaitResult() throws InterruptedException {
        // Polls until the callback has run.
        BackendStandIn.await(() -> !results.isEmpty());
    }

    @Test
    public void backendSuccessAddsTheReminder() throws Exception {
        // No answer file is written, yet the outcome is expected to be success.
        BoomNoticeManager.INSTANCE.addNotice(info(), results::add);
        awaitResult();

        assertEquals(List.of(true), results);
    }

    @Test
    public void backendRefusalReportsFailure() throws Exception {
        // A nonzero errno makes the callback receive false.
        Files.writeString(new File(responses.getRoot(), "dAddOrderBoomNotice").toPath(), "{\"errno\":1,\"errmsg\":\"no\"}");

        BoomNoticeManager.INSTANCE.addNotice(info(), results::add);
        awaitResult();

        assertEquals(List.of(false), results);
    }

    @Test
    public void signedOutDriverLosesTheCalendarEventOfTheOrder() throws Exception {
        BoomNoticeManager.INSTANCE.addNotice(info(), results::add);
        awaitResult();

        List<ShadowContentResolver.DeleteStatement> deletes =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements();
        // Exactly one delete, on the calendar events uri, selecting by the notice title and the
        // start time.
        assertEquals(1, deletes.size());
        assertEquals(CalendarContract.Events.CONTENT_URI, deletes.get(0).getUri());
        assertEquals("Order boom", deletes.get(0).getSelectionArgs()[0]);
        // 1000 from info() becomes 1000000, so the start time is sent multiplied by 1000.
        assertEquals("1000000", deletes.get(0).getSelectionArgs()[1]);
    }

    @Test
    public void withoutNotificationsAndNoPageItFailsAtOnce() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications switched off for the app.
        shadowOf(manager).setNotificationsEnabled(false);

        BoomNoticeManager.INSTANCE.addNotice(info(), results::add);

        // No await is needed, because the false arrives before addNotice returns.
        assertEquals(List.of(false), results);
        // The failure path leaves the calendar untouched.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements().isEmpty());
    }
}
