/*
 * Sends a push through the same path a received push takes. deliver wraps a JSON payload in a
 * PushMsg of the common-request type and hands its bytes to the TPushService behind PushManager.
 * Outcomes are read from three places: RallaTorControllerImpl's active flag, the CallIngLayout
 * views the shadow WindowManager holds, and ShadowLog lines of the dUploadCallStatus request.
 * setUp initialises the network, then the push center, then starts push. tearDown stops the call
 * controller and push, so nothing stays active into the next test.
 */
package com.peltelin.driver.rallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.foundation.net.NetInitializer;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;
import java.util.stream.Collectors;

import app.push.PushManager;
import cl.RallaTorControllerImpl;
import okio.ByteString;

/** O7: a secure-call push (990005) reaches the receiver the app start registered, the call engine shows the call page and each call status is reported. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCallReceiverTest {

    /**
     * The call payload. reported() looks for the values oid o1, phone p1 and 2 in the upload.
     */
    private static final String CALL = "{\"type\":990005,\"data\":{\"phone\":\"p1\",\"option\":2,\"oid\":\"o1\"}}";

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NetInitializer.init(app, null);
        DiPushCenter.INSTANCE.initialize(app);
        PushManager.getInstance().startPush();
    }

    @After
    public void tearDown() {
        RallaTorControllerImpl.getInstance().stop();
        PushManager.getInstance().stopPush();
    }

    @Test
    public void pushedCallShowsTheCallPageAndIsReported() throws Exception {
        // Granting overlay permission lets the call page be added as a window.
        ShadowSettings.setCanDrawOverlays(true);

        deliver(CALL);

        // isActive is checked without waiting, so the call starts within deliver; only the status
        // upload, which goes over HTTP, is awaited.
        assertTrue(RallaTorControllerImpl.getInstance().isActive());
        BackendStandIn.await(() -> reported(1));
        List<View> pages = callPages();
        assertEquals(1, pages.size());
        // The call page's first child is a TextView that shows the pushed phone.
        assertEquals("p1", ((TextView) ((CallIngLayout) pages.get(0)).getChildAt(0)).getText().toString());

        // Stopping the call should report status 2 and remove the page.
        RallaTorControllerImpl.getInstance().stop();

        assertFalse(RallaTorControllerImpl.getInstance().isActive());
        BackendStandIn.await(() -> reported(2));
        assertTrue(callPages().isEmpty());
    }

    @Test
    public void withoutFloatWindowPermissionNoCallIsShownAndThatIsReported() throws Exception {
        // Without overlay permission the call must not start, and status -1 is reported instead.
        ShadowSettings.setCanDrawOverlays(false);

        deliver(CALL);

        BackendStandIn.await(() -> reported(-1));
        assertFalse(RallaTorControllerImpl.getInstance().isActive());
        assertTrue(callPages().isEmpty());
    }

    @Test
    public void otherPushTypesAreNotTaken() {
        ShadowSettings.setCanDrawOverlays(true);

        // The same message carrying another type number must leave the controller idle.
        deliver("{\"type\":990006,\"data\":{\"phone\":\"p1\"}}");

        assertFalse(RallaTorControllerImpl.getInstance().isActive());
    }

    /** The status upload of the pushed call reached the backend with the call's number, type, order and this status. */
    private static boolean reported(int status) {
        // Matches a logged request line. The status must follow ? or & and be followed by & or a
        // space. For example, reported(1) does not match status=12&, because 2 comes after the 1.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains("/dUploadCallStatus?")
                && log.msg.contains("oid=o1") && log.msg.contains("phone_id=p1") && log.msg.contains("phone_type=2")
                && log.msg.matches(".*[?&]status=" + status + "[& ].*"));
    }

    private List<View> callPages() {
        // The window views are read from Robolectric's shadow WindowManager and filtered to call
        // pages.
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream().filter(v -> v instanceof CallIngLayout).collect(Collectors.toList());
    }

    private void deliver(String json) {
        // The JSON is encoded as UTF-8 into the payload and the whole message is serialised.
        byte[] bytes = new PushMsg.Builder()
                .type(PushMessageType.kPushMessageTypeHhCommonReq.getValue())
                .payload(ByteString.encodeUtf8(json))
                .build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes);
    }
}
