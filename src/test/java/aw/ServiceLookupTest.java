/*
 * Checks that NimbleLoader and ServiceManager return the same UserInfoProvider instance for
 * UserBundleProvider. It also checks that the CityService lookup yields a CityServiceProxy whose
 * delegate stays null.
 */
package aw;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.api.NimbleLoader;
import toolkit.api.CityService;
import toolkit.api.UserBundleProvider;
import uf.CityServiceProxy;
import uf.UserInfoProvider;

/** Job C4: the app's loaders find the implementations registered with @uz.ServiceProvider. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLookupTest {

    @Test
    public void loadersFindTheAnnotatedImplementation() {
        UserBundleProvider provider = NimbleLoader.load(UserBundleProvider.class);

        assertTrue(provider instanceof UserInfoProvider);
        // assertSame rather than equals: every lookup path must hand back one shared instance.
        assertSame(provider, ServiceManager.getInstance().getService(UserBundleProvider.class));
        assertSame(provider, ServiceManager.getInstance().getIterator(UserBundleProvider.class).next());
    }

    @Test
    public void proxyIsNotGivenItselfAsDelegate() {
        CityService city = ServiceManager.getInstance().getService(CityService.class);

        assertTrue(city instanceof CityServiceProxy);
        // Since the CityService lookup yields this proxy, filling its delegate from that lookup
        // would point the proxy at itself, so the field must stay null.
        assertNull(((CityServiceProxy) city).delegate);
    }
}
