/*
 * Checks that application start, as Robolectric runs it, has already set up the driving and map
 * modules, and that a saved login then reaches the map settings. The test reads global singletons,
 * so signOut logs out afterwards and leaves no user for later tests.
 */
package driverservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.didi.map.setting.sdk.MapSettingSdk;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigation.MapInitializer;

/** M6: the app's start sets the map up with the map config (MapHelper.init through the driver services). */
@RunWith(RobolectricTestRunner.class)
public class DriverServiceInitializerTest {

    @After
    public void signOut() {
        BusinessEnv.getInstance().logout(new Bundle());
    }

    @Test
    public void startSetsUpTheMapWithItsConfig() {
        // Both values were set during app start, before any test code runs: the driving params
        // hold the application context, and MapInitializer holds the SourceTypeHonghu source type.
        assertSame(RuntimeEnvironment.getApplication(), DrivingParams.get().getContext());
        assertEquals(DriverRouteParamReq.DriverSourceType.SourceTypeHonghu, MapInitializer.driverSourceType);

        LoginStore.getInstance().setPhoneNumber("13800000000");
        // Saves a login whose second argument is 77; the assertion below expects the map settings
        // SDK to report that value as its uid.
        LoginStore.getInstance().saveLoginInfo("tk", "77", 0L, 0);

        assertEquals("77", MapSettingSdk.getInstance(RuntimeEnvironment.getApplication()).getUid());
    }
}
