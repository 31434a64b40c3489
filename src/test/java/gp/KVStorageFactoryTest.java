/*
 * Checks that a storage from KVStorageFactory keeps its values, so that a storage of the same name
 * from a new factory reads them back. A value in SharedPreferences of the same name is moved into
 * the storage on first use. StorageApi and StorageService reach the same store by name. init runs
 * before every test, but only the first config takes effect, so all tests share one application
 * and one backend.
 */
package gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;

import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.StorageConfig;
import com.didi.sdk.business.api.StorageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job X8: values stored through KVStorageFactory's MMKV storage are read back by a fresh storage. */
@RunWith(RobolectricTestRunner.class)
public class KVStorageFactoryTest {

    @Before
    public void mmkvStorage() {
        // Only the first config counts; the default would pick MMKV on this SDK level too.
        Application app = RuntimeEnvironment.getApplication();
        KVStorageFactory.init(new StorageConfig(app, false, 2, false));
    }

    @Test
    public void valuesSurviveIntoFreshStorage() {
        // A new factory for each storage shows the values outlive the factory and storage instance
        // that wrote them.
        StorageApi.Storage storage = new KVStorageFactory().getStorage("driver_kv");
        storage.putString("token", "abc");
        storage.putInt("count", 3);
        storage.putParcelable("point", new Point(3, 4));

        StorageApi.Storage fresh = new KVStorageFactory().getStorage("driver_kv");
        assertEquals("abc", fresh.getString("token", null));
        assertEquals(3, fresh.getInt("count", 0));
        // The Point comes back equal to the stored one, not the new Point() given as the default.
        assertEquals(new Point(3, 4), fresh.getParcelable("point", new Point()));
        assertNull(fresh.getString("missing", null));
    }

    @Test
    public void legacySharedPreferencesValueMovesOver() {
        // The factory keeps the application of its first config.
        Context context = KVStorageFactory.config.getApplication();
        // commit writes synchronously, so the value exists before the factory opens the same name.
        context.getSharedPreferences("legacy_kv", Context.MODE_PRIVATE).edit().putString("city", "bj").commit();

        assertEquals("bj", new KVStorageFactory().getStorage("legacy_kv").getString("city", null));
        // Read twice: the second read still finds the value, now served from the new storage.
        assertEquals("bj", new KVStorageFactory().getStorage("legacy_kv").getString("city", null));
        // The old preferences end empty, so the value was moved rather than copied.
        assertEquals(0, context.getSharedPreferences("legacy_kv", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void storageApiAndStorageServiceShareOneStore() {
        StorageApi.getInstance().getStorage("one_store").putString("city", "bj");

        StorageService.Store store = StorageService.getInstance().getStore("one_store");
        assertEquals("bj", store.getString("city", null));
        assertEquals("bj", StorageApi.getInstance().getStorage("one_store").getString("city", null));
        Point fallback = new Point(1, 2);
        // assertSame: for a missing key, the default object itself is returned.
        assertSame(fallback, store.getParcelable("absent", fallback));
        // Clears the store so its value does not carry into later runs that use the same name.
        store.clear();
    }
}
