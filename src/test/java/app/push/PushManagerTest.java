/*
 * Checks that data pushed through the service behind PushManager reaches a listener added with
 * addPushListener. The listener records each message type and payload. The test starts push,
 * injects a CODE_2001 message through the delegate, and expects exactly one delivery carrying the
 * same bytes.
 */
package app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.tpush.TPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** H6: a message the push server sends reaches a listener registered through PushManager. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void deliveredMessageReachesRegisteredListener() {
        final List<Integer> types = new ArrayList<>();
        final List<byte[]> payloads = new ArrayList<>();
        AbsPushRcvDataListener listener = new AbsPushRcvDataListener() {
            @Override
            public void onReceive(int msgType, byte[] data) {
                types.add(msgType);
                payloads.add(data);
            }
        };
        PushManager manager = PushManager.getInstance();
        manager.addPushListener(listener);
        manager.startPush();
        // The connection is expected to be up as soon as startPush returns, with no looper or
        // thread wait.
        assertTrue(manager.isConnected());

        // The test reaches the package-visible delegate and casts it to TPushService so deliver
        // can inject the message. The listener must then see CODE_2001 as its type and an equal
        // payload.
        byte[] payload = {1, 2, 3};
        ((TPushService) manager.delegate).deliver(PushService.CommandCode.CODE_2001, payload);

        assertEquals(1, types.size());
        assertEquals(PushService.CommandCode.CODE_2001, (int) types.get(0));
        assertArrayEquals(payload, payloads.get(0));
        // Removes the listener and stops push so the singleton carries neither into other tests.
        manager.removePushListener(listener);
        manager.stopPush();
    }
}
