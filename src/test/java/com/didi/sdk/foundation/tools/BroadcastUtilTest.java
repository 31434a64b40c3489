/*
 * Checks that BroadcastUtil can take one action off a receiver registered for two while the other
 * action keeps arriving, and that the one-argument unregister drops the receiver entirely.
 * Broadcasts are delivered through the main looper, so each send is followed by idling it before
 * received is read.
 */
package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Going online/offline (H2) takes a receiver off one car-status action and keeps the other. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastUtilTest {

    private final List<String> received = new ArrayList<>();
    /**
     * Records each broadcast as action:flag, with flag false when the extra is absent.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getAction() + ":" + intent.getBooleanExtra("flag", false));
        }
    };

    @Test
    public void unregisteringOneActionKeepsTheOther() {
        IntentFilter filter = new IntentFilter("action_car_status_off");
        filter.addAction("action_start_off_success");
        BroadcastUtil.registerReceiver(receiver, filter);

        BroadcastUtil.unregisterReceiver(receiver, "action_car_status_off");
        BroadcastUtil.sendBroadcast("action_car_status_off");
        // The second argument edits the intent before it is sent, here adding flag true.
        BroadcastUtil.sendBroadcast("action_start_off_success", intent -> intent.putExtra("flag", true));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the kept action was heard, and it carried its extra.
        assertEquals(List.of("action_start_off_success:true"), received);

        BroadcastUtil.unregisterReceiver(receiver);
        // After the full unregister this send must not add a second entry, so the count stays at
        // one.
        BroadcastUtil.sendBroadcast("action_start_off_success");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
