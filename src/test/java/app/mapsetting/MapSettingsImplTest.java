/*
 * Tests MapSettingsImpl, which keeps map settings per business type in storage that outlives the
 * instance. Values written through one instance for type 260 are read back by a fresh instance for
 * 260, but not by one for 261. Mode flags are looked up under keys built from the business type
 * and the mode number, and openSettingPage chooses which page to start from the display mode.
 */
package app.mapsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.business.data.MapSettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mapsetting.data.SettingData;

@RunWith(RobolectricTestRunner.class)
public class MapSettingsImplTest {

    @Test
    public void driverInfoAndSavedSettingPersistForTheBusinessType() {
        Context context = RuntimeEnvironment.getApplication();
        MapSettings settings = new MapSettingsImpl(context, 260);
        // The nulls come back as empty phone and app version strings, and the 3 comes back as the
        // layer type.
        settings.addExtraDriverInfo("driver-1", 1, null, "tok", 3, null);
        MapSettingData setting = new MapSettingData();
        setting.put("night_mode", true);
        settings.saveSetting(setting);

        // A new instance over the same context must see what the first one saved.
        MapSettings reopened = new MapSettingsImpl(context, 260);
        SettingData data = reopened.getSettingData();
        assertEquals("driver-1", data.userId);
        assertEquals("", data.phone);
        assertEquals("", data.appVersion);
        assertEquals(3, reopened.getLayerType());
        assertTrue(reopened.isNightMode());
        assertTrue(reopened.isLoaded());
        // A freshly loaded instance counts as unchanged even though values were saved earlier.
        assertFalse(reopened.isSettingChanged());

        // Business type 261 shares nothing with 260, so it has no setting data.
        assertEquals(null, new MapSettingsImpl(context, 261).getSettingData());
    }

    @Test
    public void modeIsLookedUpForTheCurrentBusinessId() {
        Context context = RuntimeEnvironment.getApplication();
        MapSettings settings = new MapSettingsImpl(context, 260);
        MapSettingData setting = new MapSettingData();
        // The key mode_260_2 means business type 260 and mode 2, so only isModeOn(2) is true.
        setting.put("mode_260_2", true);
        settings.saveSetting(setting);

        assertTrue(settings.isModeOn(2));
        assertFalse(settings.isModeOn(1));
    }

    @Test
    public void displayModeOneOpensTheSelectionPageAndOthersTheNavigationPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        MapSettings settings = new MapSettingsImpl(activity, 260);

        settings.openSettingPage(activity, 1);
        Intent selection = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingSelectedActivity.class.getName(), selection.getComponent().getClassName());
        // The business type reaches the selection page in the business_type extra.
        assertEquals(260, selection.getIntExtra("business_type", 0));

        settings.openSettingPage(activity, 2);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingNavigationActivity.class.getName(), navigation.getComponent().getClassName());
    }
}
