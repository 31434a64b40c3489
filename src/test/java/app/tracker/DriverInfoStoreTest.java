/*
 * Checks how DriverInfoStore takes a driver's facts from a tracker context, keeps the last
 * non-null country and coordinate across updates, and persists them through an Android Context so
 * a fresh store can read them back. A static factory builds fixed contexts in which only app
 * source, biz type, country and coordinate vary, while the driver id is always "42". The first
 * test calls update, save, the load methods and the comparison methods in that order. The second
 * test chains two updateFrom calls on one store.
 */
package app.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraData;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * I5 security tracker: the driver's facts come from the tracker context, keep the last known
 * country and coordinate, and are stored per driver under hashed keys.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverInfoStoreTest {

    /**
     * A null country or coordinate argument makes the context return null for that fact, which is
     * how the tests model a context that no longer reports it.
     */
    private static ITrackerContext context(final AppSource source, final int bizType, final String country, final String coordinate) {
        return new ITrackerContext() {
            @Override
            public String getAppKey() {
                return "key";
            }

            @Override
            public String getAppSecret() {
                return "secret";
            }

            @Override
            public AppSource getAppSource() {
                return source;
            }

            @Override
            public String getToken() {
                return "token-1";
            }

            @Override
            public String getDriverId() {
                return "42";
            }

            @Override
            public int getBizType() {
                return bizType;
            }

            @Override
            public int getDataSourceType() {
                return 1;
            }

            @Override
            public Country getCountry() {
                return country == null ? null : new Country(country);
            }

            @Override
            public GPSCoordinate getGPSCoordinate() {
                return coordinate == null ? null : new GPSCoordinate(coordinate);
            }
        };
    }

    @Test
    public void savedFactsAreReadBackForTheSameDriver() {
        Context app = RuntimeEnvironment.getApplication();
        DriverInfoStore store = new DriverInfoStore();
        // With biz type 259 the driver key comes out as "C42". Before save, the stored country
        // does not match, so isSameCountry is false; after save the same call returns true.
        store.update(context(AppSource.DIDI_HITCHHIKING, 259, "CN", "gcj02"), new ExtraData("extra"));
        assertEquals("C42", store.getDriverKey());
        assertEquals("extra", store.getExtraInfo());
        assertFalse(store.isSameCountry(app));

        store.save(app);
        DriverInfoStore again = new DriverInfoStore();
        // A new store with biz type 1 gets the plain key "42" and no country of its own. Yet
        // loadCountry and loadCoordinate still return what the first store saved, so saved values
        // are keyed by the driver, not by the store instance.
        again.updateFrom(context(AppSource.DIDI_HITCHHIKING, 1, null, null));
        assertEquals("42", again.getDriverKey());
        assertNull(again.getCountry());
        assertEquals("CN", again.loadCountry(app));
        assertEquals("gcj02", again.loadCoordinate(app));

        assertTrue(store.isSameCountry(app));
        assertTrue(store.isSameCoordinate(app));
    }

    @Test
    public void aMissingCountryKeepsTheLastOneAndThePrefixStays() {
        DriverInfoStore store = new DriverInfoStore();
        store.updateFrom(context(AppSource.DIDI_HITCHHIKING, 259, "MX", "wgs84"));
        // This update has a null country, a null coordinate and biz type 1. The store keeps "MX"
        // and "wgs84" and takes the new biz type, while the "C" prefix from the first update stays
        // on the key.
        store.updateFrom(context(AppSource.DIDI_HITCHHIKING, 1, null, null));
        assertEquals("MX", store.getCountry());
        assertEquals("wgs84", store.getCoordinate());
        assertEquals(1, store.getBizType());
        assertEquals("C42", store.getDriverKey());
    }
}
