/*
 * Feeds encoded PushMsg frames into the TPushService delegate of PushManager and listens through
 * BroadcastUtil for the action_map_push_req broadcast. setUp initializes DiPushCenter and starts
 * push before registering the receiver, and tearDown undoes these in reverse. The test sends one
 * map request and one pay request with the same payload. Only the map one must be rebroadcast,
 * with the payload unchanged under the data extra.
 */
package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.push.PushManager;
import okio.ByteString;

/** Job M6: a map push from the push link is handed on as the map push broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {
    /**
     * Filled by receiver, one entry per broadcast, each the byte array from its data extra.
     */
    private final List<byte[]> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getByteArrayExtra("data"));
        }
    };

    @Before
    public void setUp() {
        DiPushCenter.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        // deliver casts PushManager's delegate to TPushService, so push is started here before any
        // test sends a frame.
        PushManager.getInstance().startPush();
        BroadcastUtil.registerReceiver(receiver, new IntentFilter("action_map_push_req"));
    }

    @After
    public void tearDown() {
        BroadcastUtil.unregisterReceiver(receiver);
        PushManager.getInstance().stopPush();
    }

    @Test
    public void mapPushIsBroadcastWithItsPayload() {
        byte[] payload = {1, 2, 3};
        deliver(PushMessageType.kPushMessageTypeMapReq.getValue(), payload);
        deliver(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue(), payload);
        // Broadcasts reach receiver through the main looper, so queued work is drained before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the map push counts: the pay push with the same payload must not produce this
        // broadcast.
        assertEquals(1, received.size());
        assertArrayEquals(payload, received.get(0));
    }

    private static void deliver(int type, byte[] payload) {
        // Wraps the payload in a PushMsg of the given type and hands it to the delegate as an app
        // push message, as the push link does.
        byte[] data = new PushMsg.Builder().type(type).payload(ByteString.of(payload)).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), data);
    }
}
