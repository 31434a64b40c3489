/*
 * Exercises permission requests made through ConfigManager and PermissionService against a started
 * FragmentActivity. It checks the system dialog Robolectric records, the tips view the page shows
 * while the dialog is open, the caller's callbacks and what PermissionReport keeps about denials.
 * answer plays the user's reply to the last dialog and drains the main looper so the result
 * reaches callbacks and the tips view. Answers from both callback styles land in outcomes and are
 * compared through its string form.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppStateMonitor;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ForegroundState;
import com.didi.sdk.business.api.PermissionApi;
import com.didi.sdk.business.api.PermissionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** X3 permissions: a request through the business API reaches the registered permission service and the page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceImplTest {
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * Each callback appends one word, so outcomes.toString() shows the answers in order, such as
     * [denied, granted].
     */
    private final List<String> outcomes = new ArrayList<>();
    private final PermissionApi.Callback callback = new PermissionApi.Callback() {
        @Override
        public void onPermissionGranted(PermissionApi.Result result) {
            outcomes.add("granted");
        }

        @Override
        public void onPermissionDenied(PermissionApi.Result result) {
            outcomes.add("denied");
        }
    };

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private PermissionApi.Permission notification() {
        // The notification permission is taken from the permission helper that ConfigManager
        // holds.
        return ConfigManager.getInstance().getPermissionHelper().getNotificationPermission();
    }

    /** Answers the system's permission dialog that the page has open. */
    private void answer(int result) {
        // Gives every requested permission the same result. For example, a location dialog asking
        // for fine and coarse location and answered denied gets two DENIED entries.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Results are passed on through the main looper, so it is drained before outcomes or the
        // tips view are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tips() {
        // Null when the page never got a tips view, which the settings case checks.
        return activity.getWindow().getDecorView().findViewById(R.id.permissionTips);
    }

    @Test
    public void deniedNotificationRequestReachesTheCallerAndIsRecorded() {
        // The business API's PermissionService instance must be PermissionServiceImpl for the rest
        // of the test to exercise that class.
        assertTrue(PermissionService.getInstance() instanceof PermissionServiceImpl);

        ConfigManager.getInstance().requestPermission(notification(), callback);
        // Draining lets the request reach the page, which opens the system dialog and shows the
        // tips view.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertEquals(View.VISIBLE, tips().getVisibility());
        TextView title = tips().findViewById(R.id.permissionTipsTitleView);
        assertEquals(HHPermissionConstants.notificationWindowTitle(), title.getText().toString());

        answer(PackageManager.PERMISSION_DENIED);

        assertEquals("[denied]", outcomes.toString());
        assertEquals(View.GONE, tips().getVisibility());
        // The denial is recorded in PermissionReport as needing the settings.
        assertTrue(PermissionReport.isSettingsRequired(notification()));
    }

    @Test
    public void grantedRequestHidesTheTipsAndTellsTheCaller() {
        PermissionApi.Permission camera = PermissionService.getInstance().getCamera();
        PermissionService.getInstance().request(camera, new PermissionService.PermissionListener() {
            @Override
            public void onGranted(PermissionApi.Permission permission) {
                outcomes.add("granted " + permission.getRequestCode());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HHPermissionConstants.cameraWindowTitle(),
                ((TextView) tips().findViewById(R.id.permissionTipsTitleView)).getText().toString());

        // The app is granted CAMERA too, so a check of the real permission agrees with the
        // dialog's reply. The outcome carries the camera's request code, 277.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(PackageManager.PERMISSION_GRANTED);

        assertEquals("[granted 277]", outcomes.toString());
        assertEquals(View.GONE, tips().getVisibility());
        assertFalse(PermissionReport.isSettingsRequired(camera));
    }

    @Test
    public void deniedLocationIsCheckedAgainWhenTheAppComesBack() {
        PermissionApi.Permission location = PermissionService.getInstance().getLocation();
        ConfigManager.getInstance().requestPermission(location, callback);
        shadowOf(Looper.getMainLooper()).idle();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("[denied]", outcomes.toString());

        // The driver leaves for the system settings, allows location there and comes back.
        controller.pause().stop();
        // The checker fragment is told that the app went to the background. After location is
        // granted and the page resumes, the earlier denial is checked again.
        Fragment checker = activity.getSupportFragmentManager().findFragmentByTag("KfCheckFragment");
        ((ForegroundState.ChangeListener) checker).onForegroundStateChanged(AppStateMonitor.STATE_BACKGROUND);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Resuming brings that check, which now sees location granted and calls
        // onPermissionGranted on the same callback.
        controller.restart().resume();

        assertEquals("[denied, granted]", outcomes.toString());
    }

    @Test
    public void grantedPermissionIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionApi.Permission camera = PermissionService.getInstance().getCamera();

        // An already granted permission returns 0 at once and opens no dialog, and a null listener
        // is accepted here.
        int code = PermissionService.getInstance().request(camera, null);

        assertEquals(0, code);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(PermissionService.getInstance().isGranted(camera, false));
    }

    @Test
    public void permissionDeniedBeforeGoesToTheSettingsWithoutAskingTheSystem() {
        PermissionApi.Permission storage = PermissionService.getInstance().getSdCard();
        // isGranted(storage, true) is true until reportResult records a failure, after which the
        // same check is false.
        assertTrue(PermissionService.getInstance().isGranted(storage, true));
        PermissionService.getInstance().reportResult(storage, false, null);
        assertFalse(PermissionService.getInstance().isGranted(storage, true));

        // Because of the recorded denial the request answers denied at once, with no system dialog
        // and no tips view.
        ConfigManager.getInstance().requestPermission(storage, callback);

        assertEquals("[denied]", outcomes.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(tips());
    }

    @Test
    public void listenersAreToldByRequestCode() {
        PermissionService service = PermissionService.getInstance();
        PermissionApi.Permission location = service.getLocation();
        PermissionService.PermissionListener listener = new PermissionService.PermissionListener() {
            @Override
            public void onGranted(PermissionApi.Permission permission) {
                outcomes.add("granted");
            }

            @Override
            public void onDenied(PermissionApi.Permission permission) {
                outcomes.add("denied");
            }
        };
        // Listeners are kept per request code: a notify with another code, or one after removal,
        // reaches nothing.
        service.addListener(location.getRequestCode(), listener);

        service.notifyGranted(location.getRequestCode(), location);
        service.notifyDenied(location.getRequestCode() + 1, location);
        service.removeListener(location.getRequestCode(), listener);
        service.notifyDenied(location.getRequestCode(), location);

        assertEquals("[granted]", outcomes.toString());
        assertNotNull(location.getDesc());
    }
}
