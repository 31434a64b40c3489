/*
 * Checks that the SPI ServiceLoader finds a MapDelegateFactory for MapVendor.EMPTY_MAP, that this
 * factory is EmptyMapVendor, and that its createMap returns an EmptyMap.
 */
package emptymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.MapDelegateFactory;
import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class EmptyMapVendorTest {

    @Test
    public void registeredFactoryCreatesTheEmptyMap() {
        MapDelegateFactory factory = null;
        // Keeps the last factory whose vendor is EMPTY_MAP. If none is registered, factory stays
        // null and the getClass call below fails.
        for (MapDelegateFactory f : ServiceLoader.load(MapDelegateFactory.class)) {
            if (f.getVendor() == MapVendor.EMPTY_MAP) {
                factory = f;
            }
        }

        assertEquals(EmptyMapVendor.class, factory.getClass());
        assertTrue(factory.createMap(RuntimeEnvironment.getApplication(), true) instanceof EmptyMap);
    }
}
