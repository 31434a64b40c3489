/*
 * Checks the business API facade as the app start leaves it. The application and app name must
 * reach static callers, and CityInfoProvider must be the provider the passport layer supplies. A
 * login saved in LoginStore must be seen by BusinessEnv, DriverInfoService and DriverInfoManager
 * until logout. DialogServiceProvider must turn button presses into callback calls. All of these
 * are process-wide singletons, so the session test ends with a logout and leaves no signed-in
 * state behind.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderAction;
import com.didi.sdk.foundation.passport.LocationServiceInit;
import com.didi.sdk.foundation.permission.PermissionResKtKt;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job C6: the business API facade, through the app's start and its own callers. */
@RunWith(RobolectricTestRunner.class)
public class BusinessApiFacadeTest {

    @Test
    public void callersReachTheApplicationThatTheStartKeeps() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast action is built from the running package name, so it follows the
        // application id.
        assertEquals(app.getPackageName() + ".action_strive_success", BroadOrderAction.ACTION_STRIVE_SUCCESS);
        assertEquals("Peltelin Driver", PermissionResKtKt.getResStringOrEmpty(R.string.app_name));
        // Resource id 0 yields the empty string rather than throwing.
        assertEquals("", PermissionResKtKt.getResStringOrEmpty(0));
        assertEquals("Peltelin Driver", AppInfo.getInstance().getAppName());
    }

    /** The place itself comes through the location SDK: CityInfoProviderTest. */
    @Test
    public void cityInfoIsTheAppsProvider() {
        // The passport layer's supplier must return the very same singleton, not a new provider.
        assertSame(CityInfoProvider.getInstance(), LocationServiceInit.Companion.get().invoke());
    }

    @Test
    public void sessionIsHeldUntilLogout() {
        BusinessEnv env = BusinessEnv.getInstance();
        LoginStore.getInstance().setPhoneNumber("13800000000");
        // Saving login info after the phone number signs the driver in; the uid string "1001"
        // becomes the numeric business id 1001.
        LoginStore.getInstance().saveLoginInfo("t-1", "1001", 0L, 0);
        assertTrue(env.isLoggedIn());
        assertEquals(1001L, BusinessEnv.getBusinessInfo().getId());
        assertEquals("t-1", DriverInfoService.getInstance().getToken());
        assertNotNull(DriverInfoManager.getInstance().getDriverInfo());

        // A null argument is accepted. Logout also clears the config's access and the cached
        // driver info.
        env.logout(null);
        assertFalse(env.isLoggedIn());
        assertFalse(BusinessEnv.getConfig().isAccessible());
        assertNull(DriverInfoManager.getInstance().getDriverInfo());
    }

    @Test
    public void dialogButtonsReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Type 2 is the cancel button and type 1 the confirm button, as the negative and positive
        // buttons checked below show.
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle("Call passenger")
                .setMessage("13800000000")
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(2).setText("Cancel").build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(1).setHighlight(true).setText("Confirm").build())
                .build();

        DialogFragment fragment = DialogServiceProvider.show(activity, info, new DialogServiceProvider.DialogCallback<Object>() {
            @Override
            public void onConfirm(String dialogOrderId, Object response, String key) {
                // The key passed on confirm is the pressed button's text, as the expected list
                // shows.
                calls.add("confirm:" + key);
            }

            @Override
            public void onCancel(String dialogOrderId, Object response, String key) {
                calls.add("cancel");
            }

            @Override
            public void onResult(String dialogOrderId, Object response, String key) {
                calls.add("result");
            }
        });
        // Lets the dialog finish showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Not a FragmentActivity: a plain AlertDialog is shown and no fragment returned.
        assertNull(fragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Pressing the positive button calls onConfirm and then onResult, never onCancel, and
        // dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[confirm:Confirm, result]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
