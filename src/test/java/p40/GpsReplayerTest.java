/*
 * Tests GpsReplayer.convert by hand-encoding a protobuf CC_GPSIMU_DATA. It holds a base record
 * plus one IMU diff and one GPS diff, and convert must turn them into absolute sensor samples and
 * locations. varint, field and message write the protobuf wire format directly, so the test needs
 * no generated builders. The other test checks that loading fails with null when the application
 * has no recording.
 */
package p40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didichuxing.tracklib.model.CCGPSIMU.CC_GPSIMU_DATA;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** I5: a recorded GPS+IMU track is turned back into absolute samples for the security tracker. */
@RunWith(RobolectricTestRunner.class)
public class GpsReplayerTest {

    /**
     * Base-128 varint with seven bits per byte, low bits first, and the high bit marking that more
     * bytes follow. For example, 450 becomes 0xC2 0x03.
     */
    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void field(ByteArrayOutputStream out, int number, long value) {
        // The key is the field number shifted left by 3, with wire type 0 (varint), followed by
        // the value.
        varint(out, (long) number << 3);
        varint(out, value);
    }

    private static void message(ByteArrayOutputStream out, int number, ByteArrayOutputStream inner) {
        // Wire type 2 means length-delimited: the key, then the byte length, then the nested
        // message bytes.
        varint(out, ((long) number << 3) | 2);
        varint(out, inner.size());
        out.write(inner.toByteArray(), 0, inner.size());
    }

    @Test
    public void diffsAreAddedToTheBaseRecord() throws Exception {
        ByteArrayOutputStream base = new ByteArrayOutputStream();
        field(base, 1, 9810);
        field(base, 7, 450);
        field(base, 10, 1000);
        field(base, 11, 39900);
        field(base, 13, 5000);
        ByteArrayOutputStream imu = new ByteArrayOutputStream();
        field(imu, 1, 20);
        field(imu, 10, 40);
        ByteArrayOutputStream gps = new ByteArrayOutputStream();
        field(gps, 3, 1250);
        field(gps, 4, 1);
        field(gps, 5, 3);
        field(gps, 7, 1000);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        message(all, 1, base);
        message(all, 2, imu);
        message(all, 3, gps);

        // convert returns sensor samples in first and locations in second, each list starting with
        // the base record.
        Pair<List<SensorsData>, List<Location>> pair =
                GpsReplayer.getInstance().convert(CC_GPSIMU_DATA.parseFrom(all.toByteArray()));

        // Two samples: the base one and the one built from the diff.
        assertEquals(2, pair.first.size());
        // The expected values come from adding each diff to the base value: acc (9810+20)/1000 =
        // 9.83, magnetic 450/10 = 45.0, time 1000+40 = 1040.
        assertEquals(9.83, pair.first.get(1).getAcc().getData()[0], 1e-9);
        assertEquals(45.0, pair.first.get(1).getMagn().getData()[0], 1e-9);
        assertEquals(1040, pair.first.get(1).getTimeStamp());
        Location fix = pair.second.get(1);
        // Latitude is (39900+3)/1000 = 39.903, speed is 1250/100 = 12.5, and time is 5000+1000 =
        // 6000.
        assertEquals(39.903, fix.getLatitude(), 1e-9);
        assertEquals(12.5f, fix.getSpeed(), 1e-6);
        assertEquals("others", fix.getProvider());
        assertEquals(6000, fix.getTimeStamp());
    }

    @Test
    public void missingRecordingReplaysNothing() {
        // The test application holds no recording, so nothing is loaded and the result is null.
        assertNull(GpsReplayer.getInstance().loadMockData(RuntimeEnvironment.getApplication()));
    }
}
