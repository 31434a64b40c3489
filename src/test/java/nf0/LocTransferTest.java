/*
 * Tests LocTransfer, which relays location data to Bluetooth services and Bluetooth data to
 * location services, and which starts and stops the Bluetooth services. Deliveries run on
 * transfer.handlerThread, so each test calls idle to drain that looper before it asserts. The
 * recording fakes log every call as a string so that order and content can be compared in one
 * assertion.
 */
package nf0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import transferapi.BtService;
import transferapi.LocService;

@RunWith(RobolectricTestRunner.class)
public class LocTransferTest {

    static class RecordingBt implements BtService {
        /**
         * Each call becomes one entry. For example, setData(1, {lat=39.9}) is logged as
         * "data1{lat=39.9}".
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onStop() {
            events.add("stop");
        }

        @Override
        public void setData(int type, Map<String, String> data) {
            events.add("data" + type + data);
        }

        @Override
        public void onStateChanged(int stage) {
            events.add("stage" + stage);
        }
    }

    static class RecordingLoc implements LocService {
        final List<String> data = new ArrayList<>();

        @Override
        public void setData(int type, Map<String, String> values) {
            // Logged as the type followed by the map, for example "2{acc=5}".
            data.add(type + "" + values);
        }
    }

    static void idle(LocTransfer transfer) {
        // Runs the tasks queued on the transfer's own handler thread, so that posted deliveries
        // have happened before the assertions.
        shadowOf(transfer.handlerThread.getLooper()).idle();
    }

    @Test
    public void relaysLocationDataToBluetoothAndBack() {
        LocTransfer transfer = new LocTransfer();
        RecordingBt bt = new RecordingBt();
        RecordingLoc loc = new RecordingLoc();
        transfer.addBtService(bt);
        transfer.addLocService(loc);
        transfer.start();
        // Location data goes to the Bluetooth services. The Bluetooth data on the next line goes
        // to the location services, and the state change goes to the Bluetooth services.
        transfer.setLocData(1, Collections.singletonMap("lat", "39.9"));
        transfer.setBtData(2, Collections.singletonMap("acc", "5"));
        transfer.onStateChanged(3);
        idle(transfer);

        // start comes first, then data and stage in the order they were sent.
        assertEquals(List.of("start", "data1{lat=39.9}", "stage3"), bt.events);
        assertEquals(List.of("2{acc=5}"), loc.data);
    }

    @Test
    public void dropsDataWhileStoppedAndStopsServicesOnce() {
        LocTransfer transfer = new LocTransfer();
        RecordingBt bt = new RecordingBt();
        transfer.addBtService(bt);
        // Sent before start, so it is dropped and never appears in the events.
        transfer.setLocData(1, Collections.singletonMap("lat", "39.9"));
        transfer.start();
        transfer.stop();
        // The second stop produces no second "stop" entry.
        transfer.stop();
        idle(transfer);

        assertEquals(List.of("start", "stop"), bt.events);
    }

    @Test
    public void serviceAddedWhileRunningIsStarted() {
        LocTransfer transfer = new LocTransfer();
        transfer.start();
        RecordingBt bt = new RecordingBt();
        // A service added after start is started as soon as it is added.
        transfer.addBtService(bt);
        idle(transfer);

        assertTrue(bt.events.contains("start"));
    }
}
