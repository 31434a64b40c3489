/*
 * Checks that CityIndexDao.replaceCities stores a city list through the app's content provider and
 * that a second call replaces the earlier rows rather than adding to them. The write happens on
 * another thread, so awaitCities keeps calling queryCities until the expected first id and row
 * count appear or ten seconds pass.
 */
package cityindex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import citymodel.CityItem;

/** P2 city list: the city index is stored through the app's content provider and read back. */
@RunWith(RobolectricTestRunner.class)
public class CityIndexDaoTest {

    @Test
    public void replacedCitiesAreReadBackAndReplaceTheOldOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<CityItem> first = new ArrayList<>();
        first.add(city(1, "Beijing", "B", "hot"));
        first.add(city(2, "Shanghai", "S", ""));
        CityIndexDao.replaceCities(context, first);
        List<CityItem> stored = awaitCities(context, 1, 2);
        assertEquals("Beijing", stored.get(0).cityName);
        assertEquals("B", stored.get(0).groupName);
        assertEquals("hot", stored.get(0).tags);
        assertEquals(2, stored.get(1).cityID);

        ArrayList<CityItem> second = new ArrayList<>();
        second.add(city(3, "Chengdu", "C", ""));
        CityIndexDao.replaceCities(context, second);
        // Waiting for id 3 with a count of 1 shows that the first two rows are gone. Appending
        // would leave three rows.
        stored = awaitCities(context, 3, 1);
        assertEquals(3, stored.get(0).cityID);
    }

    private static CityItem city(int id, String name, String group, String tags) {
        CityItem item = new CityItem();
        item.cityID = id;
        item.cityName = name;
        item.groupName = group;
        item.tags = tags;
        return item;
    }

    /** The replacement runs on its own thread: waits until the index starts with firstId and holds count rows. */
    private static List<CityItem> awaitCities(Context context, int firstId, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        List<CityItem> cities = CityIndexDao.queryCities(context);
        // The size is checked first so get(0) is never called on an empty list. On timeout, the
        // count assertion below fails. A wrong first id with the right count is returned anyway
        // and fails in the caller.
        while ((cities.size() != count || cities.get(0).cityID != firstId) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            cities = CityIndexDao.queryCities(context);
        }
        assertEquals(count, cities.size());
        return cities;
    }
}
