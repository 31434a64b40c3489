/*
 * Checks that the map setup reads the driver's details from the login store when they are asked
 * for, not when init runs. Init comes first and sign-in after, yet the config handed to the driver
 * service manager still shows the new phone number and ticket. The config is reached by reflection
 * on the private mapConfig field, and each test signs out afterwards so the login does not carry
 * over.
 */
package com.peltelin.driver.app.third.map;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.DriverServiceManager;
import com.didi.sdk.business.api.MapConfig;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MapInitHelperTest {

    @After
    public void signOut() {
        BusinessEnv.getInstance().logout(new Bundle());
    }

    @Test
    public void driverDetailsAreReadWhenAskedSoASignInAfterInitCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // init runs while nobody is signed in; the sign-in below deliberately comes after it.
        MapInitHelper.init(app);
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("tk", "77", 0L, 0);

        // The field is read by reflection, so renaming mapConfig makes this test fail with
        // NoSuchFieldException.
        Field field = DriverServiceManager.class.getDeclaredField("mapConfig");
        field.setAccessible(true);
        MapConfig config = (MapConfig) field.get(DriverServiceManager.getInstance());
        SugDriverInfo info = (SugDriverInfo) config.getDriverInfo();

        assertEquals(app, config.getContext());
        // Phone and ticket match the sign-in made after init, which holds only if the info is read
        // at call time. productId and roadDestDist are fixed values pinned by the test.
        assertEquals("13800000000", info.driverPhoneNum);
        assertEquals("tk", info.ticket);
        assertEquals(598, info.productId);
        assertEquals(3000, info.roadDestDist);
    }
}
