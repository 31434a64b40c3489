/*
 * Checks CacheCollection, a time-ordered store of TrackData samples. With a minimum interval set,
 * an add closer to the last sample than that interval is dropped, as is a null. Every add prunes
 * samples older than the expiry span, measured from the current clock. The tests read the samples
 * back by count from the end, by time range and in full.
 */
package app.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.model.TrackData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * I5 security tracker cache: samples are kept in time order, spaced and de-duplicated, pruned once
 * expired, and read back by range or from the end.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheCollectionTest {

    private static long[] times(List<TrackData> items) {
        long[] out = new long[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = items.get(i).getTimeStamp();
        }
        return out;
    }

    @Test
    public void keepsSpacedSamplesAndReadsThemBack() {
        long now = System.currentTimeMillis();
        // The expiry span is 60 s; the second argument is passed as false.
        CacheCollection<TrackData> cache = new CacheCollection<>(60_000L, false);
        // Trace: -5000 is kept; -4600 is 400 ms later and dropped; -4000 is kept; the repeat -4000
        // is dropped; -2000 is kept; null is ignored. That leaves 3 samples.
        cache.setMinIntervalMillis(1000);
        cache.add(new TrackData(now - 5000));
        cache.add(new TrackData(now - 4600));
        cache.add(new TrackData(now - 4000));
        cache.add(new TrackData(now - 4000));
        cache.add(new TrackData(now - 2000));
        cache.add(null);

        assertEquals(3, cache.size());
        assertEquals(now - 2000, cache.getLastItem().getTimeStamp());
        assertArrayEquals(new long[]{now - 4000, now - 2000}, times(cache.takeLast(2)));
        // The range from -5000 to -2000 returns -5000 and -4000 but not -2000, so its end is
        // exclusive.
        assertArrayEquals(new long[]{now - 5000, now - 4000}, times(cache.getInRange(now - 5000, now - 2000)));
        // A range whose start is after its end returns an empty list.
        assertTrue(cache.getInRange(now, now - 1).isEmpty());
        assertFalse(cache.isExpired(10_000L));
        // The oldest sample is about 5000 ms old, so it counts as expired against a 5000 ms span
        // but not a 10 000 ms one.
        assertTrue(cache.isExpired(5000L));

        assertEquals(3, cache.drainAll().size());
        assertTrue(cache.isEmpty());
    }

    @Test
    public void anAddPrunesSamplesOlderThanTheExpirySpan() {
        long now = System.currentTimeMillis();
        // This constructor sets no minimum interval, with a 10 s expiry span.
        CacheCollection<TrackData> cache = new CacheCollection<>(10_000L);
        cache.add(new TrackData(now - 30_000));
        cache.add(new TrackData(now - 20_000));
        // Both samples are already 20 s or more old, so each one is pruned by the add that stores
        // it.
        assertEquals(0, cache.size());

        cache.add(new TrackData(now - 1000));
        // Two samples with the same time are both kept here, since no minimum interval was set.
        cache.add(new TrackData(now - 1000));
        assertEquals(2, cache.size());
        assertEquals(now - 1000, cache.peekOldest().getTimeStamp());
    }
}
