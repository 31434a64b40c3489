/*
 * Drives trip recording end to end. A driver signs in, the push channel connects, an order goes
 * into the order cache and the driver goes online; record pushes are then fed straight into the
 * push service delegate. The recording service's microphone flag is the one thing observed. It is
 * checked after each step with BackendStandIn.await, or with a plain assertion where the change
 * must be immediate. The teardown signs out, goes offline and empties the order cache, so each
 * test starts from nothing.
 */
package com.peltelin.driver.app.third.audiorecorder;

import android.Manifest;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.unifylogin.store.LoginStore;
import com.didi.sdk.business.core.carstatus.CarStatusManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.standin.BackendStandIn;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.push.PushManager;
import okio.ByteString;

/**
 * V4: the trip is recorded while the driver is signed in, online and serving an order the record push marks; an
 * order that leaves and a sign-out leave no recording behind.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderInitHelperTest {

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * One shared service instance; its isMicOn is read after every step.
     */
    private final AudioRecordService recorder = AudioRecordService.getInstance();

    @Before
    public void locationPermitted() {
        // Fine location is granted on the application's shadow, so permission checks made during
        // the tests see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The app's start registers its sign-in listeners a moment after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        // Sign out, go offline and clear orders, so the next test does not start signed in, online
        // or with a cached order.
        BusinessEnv.getInstance().logout(new Bundle());
        CarStatusManager.getInstance().setOnline(false);
        OrderCache.getInstance().clearOrders();
    }

    @Test
    public void recordPushOpensTheMicrophoneUntilOfflineOrSignOutWhichEndsIt() throws Exception {
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("tk", "77", 0L, 0);
        // The push channel must be connected after sign-in and before any record push is
        // delivered.
        BackendStandIn.await(DiPushCenter.INSTANCE::isConnected);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-rec-1";
        order.mStatus = 1;
        OrderCache.getInstance().addOrder(order);
        // Going online is waited for through isOnline, not assumed once startOff returns.
        OnlineStateBusinessService.getInstance().startOff();
        BackendStandIn.await(OnlineStateBusinessService.getInstance()::isOnline);
        // Signed in, online and holding an order, the mic still stays off; only a record push
        // opens it.
        assertFalse(recorder.isMicOn());

        deliverRecordPush("o-rec-1", 1);
        BackendStandIn.await(recorder::isMicOn);

        // Going offline closes the mic. Going online again below reopens it with no new push, so
        // the record mark for o-rec-1 survives the offline spell.
        OnlineStateBusinessService.getInstance().goOffline();
        BackendStandIn.await(() -> !recorder.isMicOn());

        OnlineStateBusinessService.getInstance().startOff();
        BackendStandIn.await(recorder::isMicOn);
        // Sign-out closes the mic at once, which is checked without waiting.
        BusinessEnv.getInstance().logout(new Bundle());
        assertFalse(recorder.isMicOn());

        // Signing in again and going online leaves the mic off, so sign-out drops the record mark
        // that going offline kept.
        LoginStore.getInstance().saveLoginInfo("tk", "77", 0L, 0);
        OnlineStateBusinessService.getInstance().startOff();
        BackendStandIn.await(OnlineStateBusinessService.getInstance()::isOnline);
        assertFalse(recorder.isMicOn());
    }

    @Test
    public void recordPushTurnedOffOrTheOrderCancelledClosesTheMicrophone() throws Exception {
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("tk", "77", 0L, 0);
        BackendStandIn.await(DiPushCenter.INSTANCE::isConnected);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-rec-2";
        // This order has a different status from the first test's order, and the push still opens
        // the mic for it.
        order.mStatus = 4;
        OrderCache.getInstance().addOrder(order);
        OnlineStateBusinessService.getInstance().startOff();
        BackendStandIn.await(OnlineStateBusinessService.getInstance()::isOnline);

        deliverRecordPush("o-rec-2", 1);
        BackendStandIn.await(recorder::isMicOn);
        // Status 0 for the same order turns the mic off, and the next push with 1 turns it on
        // again.
        deliverRecordPush("o-rec-2", 0);
        BackendStandIn.await(() -> !recorder.isMicOn());
        deliverRecordPush("o-rec-2", 1);
        BackendStandIn.await(recorder::isMicOn);

        // Cancelling closes the mic while the driver stays online, so the order leaving, not going
        // offline, ends the recording here.
        CancelUtil.cancelOrder("o-rec-2", null, null);
        BackendStandIn.await(() -> !recorder.isMicOn());
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());
    }

    private static void deliverRecordPush(String oid, int status) {
        // The body names the order and driver_audio_status. For example, o-rec-2 with 0 gives
        // {"type":90001,"data":{"orderId":"o-rec-2","driver_audio_status":0}}.
        String json = "{\"type\":90001,\"data\":{\"orderId\":\"" + oid + "\",\"driver_audio_status\":" + status + "}}";
        // The JSON becomes the UTF-8 payload of a PushMsg of the unify-request type. Its bytes go
        // to the push manager's delegate as an app push message, the same entry a received push
        // takes; the cast expects that delegate to be a TPushService.
        byte[] bytes = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.of(json.getBytes(StandardCharsets.UTF_8))).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes);
    }
}
