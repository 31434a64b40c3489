/*
 * Tests BtScanner's shared scan. Waiting callbacks are kept in the static pendingCallbacks, and
 * the static scanning flag marks a scan in progress. The scan's timeout runs on TaskScheduler's
 * handler looper, which each test moves 15 seconds forward. Statics outlive a test, so both are
 * reset after each one.
 */
package com.didichuxing.security.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BtScannerTest {

    /**
     * Turns each outcome into a string, and a success into the device count, so delivery and its
     * order can be compared as a list.
     */
    static class Recorder implements BtScanner.Callback {
        final List<String> results = new ArrayList<>();

        @Override
        public void onSuccess(List<BtResult.BtDeviceInfo> deviceInfos) {
            results.add("success" + deviceInfos.size());
        }

        @Override
        public void onError(String error) {
            results.add("error");
        }
    }

    @After
    public void reset() {
        // Without this, a callback or a true flag left by one test would be seen by the next.
        BtScanner.pendingCallbacks.clear();
        BtScanner.scanning = false;
    }

    static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Test
    public void scanDeliversCollectedDevicesToEveryWaitingCallbackAfterTimeout() {
        BluetoothAdapter adapter = adapter();
        shadowOf(adapter).setEnabled(true);
        BtScanner scanner = new BtScanner(RuntimeEnvironment.getApplication(), adapter);
        Recorder first = new Recorder();
        Recorder second = new Recorder();

        scanner.addCallback(first);
        scanner.addCallback(second);
        // Moving the scheduler's looper 15 s forward fires the scan timeout. Both waiting
        // callbacks then get a single success with no devices, and the scan ends.
        shadowOf(TaskScheduler.scheduler.handler.getLooper()).idleFor(java.time.Duration.ofSeconds(15));

        assertEquals(List.of("success0"), first.results);
        assertEquals(List.of("success0"), second.results);
        assertFalse(BtScanner.scanning);
    }

    @Test
    public void removingTheLastCallbackCancelsTheScan() {
        BluetoothAdapter adapter = adapter();
        shadowOf(adapter).setEnabled(true);
        BtScanner scanner = new BtScanner(RuntimeEnvironment.getApplication(), adapter);
        Recorder recorder = new Recorder();

        scanner.addCallback(recorder);
        // Removing the only callback before the timeout leaves nobody to answer. The recorder gets
        // nothing and scanning ends up false.
        scanner.removeCallback(recorder);
        shadowOf(TaskScheduler.scheduler.handler.getLooper()).idleFor(java.time.Duration.ofSeconds(15));

        assertEquals(List.of(), recorder.results);
        assertFalse(BtScanner.scanning);
    }
}
