/*
 * Calls SafetyGodInitHelper.init once and reads back the static fields it sets on SafetyGod: mode
 * 4, the hh camera-permission text as userToken, the latitude from CityInfoProvider, and an empty
 * city name.
 */
package safety;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.sdk.business.api.CityInfoProvider;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safetygod.SafetyGod;

/** I5: the safety SDK is set up in the hh style with the driver's live position. */
@RunWith(RobolectricTestRunner.class)
public class SafetyGodInitHelperTest {

    @Test
    public void hhBuildUsesModeFourAndItsPermissionText() {
        Context context = RuntimeEnvironment.getApplication();
        SafetyGodInitHelper.init(context);

        assertEquals(4, SafetyGod.mode);
        // The text of the string resource is stored in userToken.
        assertEquals(context.getString(R.string.hh_camera_permission_tips_window_content), SafetyGod.userToken);
        // A delta of 0 demands the exact latitude that CityInfoProvider reports.
        assertEquals(CityInfoProvider.getInstance().getLatitude(), SafetyGod.locationInfo.getLat(), 0);
        assertEquals("", SafetyGod.locationInfo.getCityName());
    }
}
