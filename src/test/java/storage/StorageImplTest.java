/*
 * Configures the StorageService singleton with a StorageConfig on the application context, writes
 * through one store, and reads the same values back through getReadableStore and getStore(name,
 * true) under the same name.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.sdk.business.api.StorageConfig;
import com.didi.sdk.business.api.StorageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job X8: the registered storage service keeps values across its stores. */
@RunWith(RobolectricTestRunner.class)
public class StorageImplTest {

    @Test
    public void storeWritesWhatLaterStoresRead() {
        StorageService service = StorageService.getInstance();
        service.setConfig(new StorageConfig(RuntimeEnvironment.getApplication(), false, 1, false));

        StorageService.Store store = service.getStore("driver_settings");
        // putStringChain returns the store it was called on, which lets calls be chained.
        assertSame(store, store.putStringChain("city", "bj"));
        store.putInt("count", 2);

        assertEquals("bj", service.getReadableStore("driver_settings").getString("city", null));
        // Values written through the first store are visible through every accessor for
        // "driver_settings".
        assertEquals(2, service.getStore("driver_settings", true).getInt("count", 0));
    }
}
