package com.peltelin.driver.rallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.push.PushManager;
import okio.ByteString;

/** O7: a secure-call push (990005) reaches the receiver the app start registered, and the call goes to the call engine. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCallReceiverTest {

    private static final String CALL = "{\"type\":990005,\"data\":{\"phone\":\"p1\",\"option\":2,\"oid\":\"o1\"}}";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DiPushCenter.INSTANCE.initialize(app);
        PushManager.getInstance().startPush();
        RecordingCallController.lastCall = null;
        RecordingCallController.speakerOn = false;
    }

    @After
    public void tearDown() {
        PushManager.getInstance().stopPush();
    }

    @Test
    public void pushedCallIsAnsweredOnTheSpeaker() {
        ShadowSettings.setCanDrawOverlays(true);

        deliver(CALL);

        assertEquals("p1", RecordingCallController.lastCall.getPhone());
        assertEquals(Integer.valueOf(2), RecordingCallController.lastCall.getOption());
        assertEquals("o1", RecordingCallController.lastCall.getOid());
        assertTrue(RecordingCallController.speakerOn);
    }

    @Test
    public void withoutFloatWindowPermissionNoCallIsShown() {
        ShadowSettings.setCanDrawOverlays(false);

        deliver(CALL);

        assertNull(RecordingCallController.lastCall);
    }

    @Test
    public void otherPushTypesAreNotTaken() {
        ShadowSettings.setCanDrawOverlays(true);

        deliver("{\"type\":990006,\"data\":{\"phone\":\"p1\"}}");

        assertNull(RecordingCallController.lastCall);
    }

    private void deliver(String json) {
        byte[] bytes = new PushMsg.Builder()
                .type(PushMessageType.kPushMessageTypeHhCommonReq.getValue())
                .payload(ByteString.encodeUtf8(json))
                .build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes);
    }
}
