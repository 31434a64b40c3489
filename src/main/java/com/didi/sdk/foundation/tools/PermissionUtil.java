/*
 * Checks and requests Android runtime permissions, AppOps modes and the overlay (float window)
 * permission, and reports the outcome through PermissionCallback. For a FragmentActivity, a
 * request goes to a PermissionFragment found or added by tag, which registers the callback in its
 * PermissionHandler under a request code and then asks the system. The fragment's
 * onRequestPermissionsResult, onActivityResult and onStart forward to that handler, which looks up
 * the callback by code, calls it and drops the entry. Any other activity falls back to
 * ActivityCompat.requestPermissions without registering the callback.
 */
package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import overlay.OverlayPermissionUtil;

/**
 * Utility for checking and requesting runtime, AppOps and float window permissions. <br/>
 *
 * Results are delivered through {@link PermissionCallback}, using a headless fragment
 * attached to the requesting activity.
 */
public final class PermissionUtil {

    public static final String LOG_PREFIX = "PermissionUtil -> ";
    /**
     * fake permission related for float window request
     */
    public static final String FLOAT_WINDOW_PERMISSION = "permission_float_window";

    /**
     * permission request codes
     */
    public static final int REQUEST_CODE_RECORD_AUDIO = 273;
    /**
     * Each permission maps to exactly one code through getRequestCodeByPermission, and the codes
     * are the keys of PermissionHandler's arrays, so two pending requests for the same permission
     * share one slot.
     */
    public static final int REQUEST_CODE_WRITE_STORAGE = 274;
    public static final int REQUEST_CODE_FLOAT_WINDOW = 275;
    public static final int REQUEST_CODE_SYSTEM_ALERT = 276;
    public static final int REQUEST_CODE_CAMERA = 277;

    /**
     * shouldShowRationale uses this storage as a boolean store, keyed by the permission string,
     * holding the rationale answer from its previous call.
     */
    public static final StorageApi.Storage logger = FoundationServices.getStorage(LOG_PREFIX);

    /**
     * The neverAskAgain value depends on the caller: checkPermission and
     * requestPermissionInFragment pass true, the float-window activity result passes false, and
     * the other paths compute it with shouldShowRationale.
     */
    public interface PermissionCallback {

        void onPermissionDenied(Activity activity, String permission, boolean neverAskAgain);

        void onPermissionGranted(Activity activity, String permission);
    }

    /**
     * The fragment drives this contract: registerRequest before each system request, then
     * handlePermissionsResult or handleActivityResult for the result, and onPageStart on every
     * fragment start.
     */
    public interface PermissionRequestHandler {
        void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

        void registerRequest(String permission, int requestCode, PermissionCallback callback, boolean showRationale);

        void onPageStart(Activity activity);

        void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    /**
     * Registers the callback with the rationale flag set but makes no request, so the callback
     * only fires on a later onPageStart that runs while foregroundSwitchFlag is true. A permission
     * unknown to getRequestCodeByPermission throws IllegalArgumentException.
     */
    public static void injectPermissionObserver(Activity activity, String permission, PermissionCallback callback) {
        if (activity instanceof FragmentActivity) {
            PermissionFragment.getInstance((FragmentActivity) activity).injectObserver(permission, callback);
        } else {
            FoundationServices.logInfo("Cancel injectPermissionObserver.");
        }
    }

    /**
     * The settings screen is opened with startActivityForResult on the given activity. If starting
     * it throws, the error is logged and OverlayPermissionUtil.openSettings is tried instead.
     */
    public static void performRequestFloatWindowPermission(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + FoundationServices.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            FoundationServices.logWarn(LOG_PREFIX + "PermisCheckSupportFragment Failed to performRequestFloatWindowPermission. ", e);
            OverlayPermissionUtil.openSettings(activity);
        }
    }

    public static boolean isFloatWindowPermission(String permission) {
        return FLOAT_WINDOW_PERMISSION.equals(permission);
    }

    /**
     * All codes are nonzero, so 0 marks an unmapped permission, which then throws; for example,
     * CAMERA yields 277. A null permission fails in the string switch with NullPointerException.
     */
    public static int getRequestCodeByPermission(String permission) {
        int result = 0;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                result = REQUEST_CODE_RECORD_AUDIO;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                result = REQUEST_CODE_WRITE_STORAGE;
                break;
            case FLOAT_WINDOW_PERMISSION:
                result = REQUEST_CODE_FLOAT_WINDOW;
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                result = REQUEST_CODE_SYSTEM_ALERT;
                break;
            case Manifest.permission.CAMERA:
                result = REQUEST_CODE_CAMERA;
                break;
            default:
        }
        if (result == 0) {
            throw new IllegalArgumentException("Failed to getRequestCodeByPermission. " + permission);
        }
        return result;
    }

    public static boolean isCameraPermissionRequest(String permission) {
        return Manifest.permission.CAMERA.equals(permission);
    }

    /**
     * The grant check uses checkSelfPermission only, with no AppOps check. Calling
     * shouldShowRationale also rewrites that permission's stored flag. The request always uses
     * REQUEST_CODE_CAMERA, matching its only caller, the camera branch of
     * requestPermissionInternal. If the fragment is detached, activity is null, so the granted
     * branch reports a null activity.
     */
    public static void requestPermissionInFragment(@NonNull Fragment fragment, @NonNull String permission,
                                                   @NonNull PermissionCallback callback) {
        FragmentActivity activity = fragment.getActivity();
        if (PermissionUtil.isPackagePermissionGranted(permission)) {
            callback.onPermissionGranted(activity, permission);
        } else {
            if (activity != null && shouldShowRationale(activity, permission)) {
                callback.onPermissionDenied(activity, permission, true);
            } else {
                fragment.requestPermissions(new String[]{permission}, REQUEST_CODE_CAMERA);
            }
        }
    }

    /**
     * Holds pending requests in three parallel arrays keyed by request code. registerRequest fills
     * all three, each result removes its key from all three, and onPageStart clears everything.
     */
    public static class PermissionHandler implements PermissionRequestHandler, AppStateApi.ForegroundListener {

        /**
         * 前后台切换标记：为 true 时，onPageStart 会重新检测已登记的权限并回调
         */
        public boolean foregroundSwitchFlag = true;

        /**
         * These three arrays must stay in step: a code present in one is expected in the others.
         */
        public final SparseArray<String> permissionNames = new SparseArray<>();
        public final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
        public final SparseBooleanArray rationaleFlags = new SparseBooleanArray();

        /**
         * Each new handler, one per fragment instance, registers itself for foreground changes
         * here.
         */
        public PermissionHandler() {
            FoundationServices.addForegroundListener(this);
        }

        @Override
        public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // Dispatch must come before the removals below, because it reads the callback from
            // permissionCallbacks.
            dispatchActivityResult(activity, requestCode, resultCode, data);
            rationaleFlags.delete(requestCode);
            permissionNames.remove(requestCode);
            permissionCallbacks.remove(requestCode);
        }

        /**
         * Only REQUEST_CODE_FLOAT_WINDOW is handled, and resultCode and data are ignored. The
         * grant is decided by rechecking overlay permission when the result arrives.
         */
        public final void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            FoundationServices.logInfo(LOG_PREFIX + "handlePermisReqResult -> requestCode = "
                    + requestCode + ", resultCode = " + resultCode);
            PermissionCallback callback = permissionCallbacks.get(requestCode);
            if (callback != null) {
                if (requestCode == REQUEST_CODE_FLOAT_WINDOW) {
                    if (PermissionUtil.hasFloatWindowPermission()) {
                        callback.onPermissionGranted(activity, FLOAT_WINDOW_PERMISSION);
                    } else {
                        callback.onPermissionDenied(activity, FLOAT_WINDOW_PERMISSION, false);
                    }
                }
            }
        }

        @Override
        public void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            // Results for an invalid activity are not dispatched, yet the entries are still
            // removed, so that callback never fires.
            if (!ActivityUtils.isActivityInvalid(activity)) {
                dispatchPermissionResult(activity, requestCode, permissions, grantResults);
            }
            rationaleFlags.delete(requestCode);
            permissionNames.remove(requestCode);
            permissionCallbacks.remove(requestCode);
        }

        public final void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            // Only the first element of each array is read. An empty or null permissions array
            // gives a null permission, and empty grantResults gives -2. Since -2 differs from
            // PERMISSION_GRANTED (0), that case counts as denied.
            String permission = permissions != null && permissions.length != 0 ? String.valueOf(permissions[0]) : null;
            int grantResult = grantResults != null && grantResults.length != 0 ? grantResults[0] : -2;
            FoundationServices.logInfo(LOG_PREFIX + "handlePermisReqResult -> permissions = " + permission + ", grantResult = " + grantResult);
            PermissionCallback callback = permissionCallbacks.get(requestCode);
            if (callback != null) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionGranted(activity, permission);
                } else {
                    // neverAskAgain is computed from the registered permission name, not from the
                    // result array, and the call updates its stored flag.
                    callback.onPermissionDenied(activity, permission, PermissionUtil.shouldShowRationale(activity, permissionNames.get(requestCode)));
                }
            }
        }

        @Override
        public void onPageStart(Activity activity) {
            // The re-check runs at most once per foreground switch: the flag starts true, only
            // onForegroundStateChanged(2) sets it again, and the next line clears it.
            if (!foregroundSwitchFlag) {
                FoundationServices.logInfo(LOG_PREFIX + "onPageStart cancel (mForebackgroundSwitchFlag = false)");
                return;
            }
            foregroundSwitchFlag = false;

            // Only entries registered with a true flag are re-checked. For example, a float window
            // request stored under 275 is re-evaluated with hasFloatWindowPermission when the page
            // starts again after the settings screen.
            for (int i = 0; i < rationaleFlags.size(); ++i) {
                if (rationaleFlags.valueAt(i)) {
                    int index = rationaleFlags.keyAt(i);
                    PermissionCallback callback = permissionCallbacks.get(index);
                    if (callback != null) {
                        String permission = permissionNames.get(index);
                        // Float window state comes from the overlay check, and every other
                        // permission from isPermissionGranted, which combines the package and
                        // AppOps checks.
                        boolean hasPermission = FLOAT_WINDOW_PERMISSION.equals(permission) ?
                                PermissionUtil.hasFloatWindowPermission() :
                                PermissionUtil.isPermissionGranted(permission);
                        // 从设置中返回，重新检测权限，回调相关 Listener
                        FoundationServices.logInfo(LOG_PREFIX + "onPageStart -> hasPermission = " + hasPermission + ", permission = " + permission);
                        if (hasPermission) {
                            callback.onPermissionGranted(activity, permission);
                        } else {
                            callback.onPermissionDenied(activity, permission, PermissionUtil.shouldShowRationale(activity, permission));
                        }
                    }
                }
            }
            // All entries are dropped here, including those registered with a false flag that may
            // still be waiting for a system result.
            rationaleFlags.clear();
            permissionNames.clear();
            permissionCallbacks.clear();
        }

        @Override
        public void registerRequest(String permission, int requestCode, PermissionCallback callback, boolean showRationale) {
            // SparseArray.put replaces an existing key, so a new request with the same code
            // overwrites the earlier callback and flag.
            rationaleFlags.put(requestCode, showRationale);
            permissionNames.put(requestCode, permission);
            permissionCallbacks.put(requestCode, callback);
        }

        @Override
        public void onForegroundStateChanged(int state) {
            FoundationServices.logInfo(LOG_PREFIX + "onForegroundStateChanged " + state);
            // Only state 2 re-arms the page-start re-check; other values are just logged.
            if (state == 2) {
                foregroundSwitchFlag = true;
            }
        }
    }

    /**
     * On API 31 and above, both SCAN and CONNECT must pass; below that it returns true with no
     * check. AppOps has no mapping for these permissions, so the AppOps half passes (see
     * checkOpsPermissionApi23) and checkSelfPermission decides.
     */
    public static boolean isBluetoothPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtil.isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN)
                    && PermissionUtil.isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return true;
    }

    /**
     * On API 33 and above, both POST_NOTIFICATIONS and the NotificationUtil state must hold;
     * earlier versions check only the latter.
     */
    public static boolean isNotificationPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtil.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
                    && NotificationUtil.areNotificationsEnabled();
        }
        return NotificationUtil.areNotificationsEnabled();
    }

    /**
     * Uses reflection to read the AppOps int field named by toAppOpsFieldName, then calls
     * checkOp(int, int, String). Any failure, including an unmapped permission, returns 0, which
     * equals AppOpsManager.MODE_ALLOWED.
     */
    public static int checkOpsPermissionApi19(AppOpsManager appOpsManager, String permission, String packageName) {
        int appOpsMode;
        try {
            Class<AppOpsManager> clazz = AppOpsManager.class;

            Field opField = clazz.getDeclaredField(PermissionUtil.toAppOpsFieldName(permission));
            opField.setAccessible(true);
            int appOpsConstant = (Integer) opField.get(appOpsManager);

            //获取checkOp的方法对象
            Method checkOpMethod = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            checkOpMethod.setAccessible(true);
            appOpsMode = (Integer) checkOpMethod.invoke(appOpsManager, appOpsConstant, Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            FoundationServices.logError(PermissionUtil.LOG_PREFIX + "Failed to checkOpsPermission for targetApi 19. ", e);
            appOpsMode = 0;
        }
        return appOpsMode;
    }

    public static int checkOpsPermissionApi23(AppOpsManager appOpsManager, String permission, String packageName) {
        int result = 0;
        try {
            // Any exception, including IllegalArgumentException from toAppOpsString for an
            // unmapped permission, leaves result at 0 (MODE_ALLOWED), so checkRuntimePermission
            // then reports the AppOps side as allowed.
            result = appOpsManager.checkOp(PermissionUtil.toAppOpsString(permission), Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            FoundationServices.logError(LOG_PREFIX + "Failed to checkOpsPermission for targetApi 23. ", e);
        }
        return result;
    }

    @NonNull
    public static String toAppOpsString(String permission) {
        String result = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                result = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                result = AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                result = AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW;
                break;
            default:
        }
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return result;
    }

    /**
     * Maps only RECORD_AUDIO and WRITE_EXTERNAL_STORAGE; SYSTEM_ALERT_WINDOW has no entry here,
     * unlike toAppOpsString, so checkOpsPermissionApi19 returns 0 for it.
     */
    @NonNull
    public static String toAppOpsFieldName(String permission) {
        String result = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                result = "OP_RECORD_AUDIO";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                result = "OP_WRITE_EXTERNAL_STORAGE";
                break;
            default:
        }
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return result;
    }

    public static void requestFloatWindowPermission(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        PermissionUtil.requestPermission(activity, FLOAT_WINDOW_PERMISSION, callback);
    }

    public static void requestCameraPermission(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        PermissionUtil.requestPermission(activity, Manifest.permission.CAMERA, callback);
    }

    /**
     * 检测输入权限是否授权。<br/>
     *
     * 同时检测包权限（checkSelfPermission）和 AppOps 权限。
     *
     * @param permission : Manifest.permission.*
     *
     * @return true 获取了该权限；false 没获取该权限。
     */
    public static boolean isPermissionGranted(String permission) {
        // The && short-circuits, so the AppOps check runs only when the package permission is
        // granted.
        return PermissionUtil.isPackagePermissionGranted(permission) && PermissionUtil.checkRuntimePermission(permission);
    }

    /**
     * 仅通过 checkSelfPermission 检测包权限，不检测 AppOps 权限。<br/>
     *
     * 检测异常时返回 false。
     *
     * @param permission : Manifest.permission.*
     *
     * @return true has permission; false hasn't permission.
     */
    public static boolean isPackagePermissionGranted(String permission) {
        // Starting at false means any exception during the check counts as not granted.
        boolean hasPermission = false;
        try {
            int check = ContextCompat.checkSelfPermission(FoundationServices.getAppContext(), permission);
            hasPermission = (check == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            FoundationServices.logError(LOG_PREFIX + "Failed to check pkgPermis. ", e);
        }
        return hasPermission;
    }

    public static boolean hasFloatWindowPermission() {
        return OverlayPermissionUtil.canDrawOverlays(FoundationServices.getAppContext());
    }

    /**
     * 通过 AppOpsManager 检测输入权限是否授权。<br/>
     * 无法获取 AppOpsManager 时返回 true。
     */
    public static boolean checkRuntimePermission(String permission) {
        // Starting at true means a missing AppOpsManager leaves the decision to the package check.
        boolean result = true;
        AppOpsManager appOpsManager = (AppOpsManager) PrivacyHookUtil.getSystemServiceHooked(FoundationServices.getAppContext(),
                Context.APP_OPS_SERVICE);
        if (appOpsManager != null) {
            int checkResult = PermissionUtil.checkOpsPermissionApi23(appOpsManager, permission, FoundationServices.getPackageName());
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED, gives false.
            result = (checkResult == AppOpsManager.MODE_ALLOWED);
        } else {
            FoundationServices.logInfo(LOG_PREFIX + "checkRuntimePermission canceled.");
        }
        return result;
    }

    /**
     * 检测权限：已被拒绝且不再提示时回调 onPermissionDenied，否则发起权限请求
     */
    public static void checkPermission(@NonNull Activity activity, @NonNull String permission,
                                       PermissionCallback callback) {
        // Calling shouldShowRationale here also updates the stored flag for this permission, so a
        // second call can give a different answer.
        boolean shouldShowRationale = shouldShowRationale(activity, permission);
        if (!shouldShowRationale) {
            requestPermission(activity, permission, callback);
        } else {
            callback.onPermissionDenied(activity, permission, shouldShowRationale);
        }
    }

    /**
     * 获取当前是否已被拒绝过
     */
    public static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        // Returns true only when the system now says false and the stored previous answer was
        // true. For example, after one denial the system says true: the method returns false and
        // stores true. After "don't ask again" the system says false: it returns true and stores
        // false. The next call returns false again, so the flip is reported once.
        boolean showRationale;
        try {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        } catch (Exception e) {
            FoundationServices.logError(LOG_PREFIX + "Failed to get shouldShowRequestPermissionRationale. ", e);
            // A failing system call counts as no rationale, and false is then stored.
            showRationale = false;
        }
        // 上次记录为需要展示理由、当前不再展示时，视为已被拒绝且不再提示
        try {
            // finally runs after this expression is evaluated, so the read sees the previous
            // stored value before the current one overwrites it.
            return !showRationale && logger.getBoolean(permission);
        } finally {
            logger.putBoolean(permission, showRationale);
        }
    }

    /**
     * 获取权限。<br/>
     *
     * 用户这时可能会选择不允许权限或者允许权限。<br/>
     * 用户完成操作后，调用回调函数，通知用户是否有权限。
     *
     * @param callback : 权限结果回调。
     * @param permission : which permission you want to request. <br/>
     * Manifest.permission.* or FLOAT_WINDOW_PERMISSION
     * @param activity activity
     */
    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        // On any exception here, such as an unknown permission, or for a non-FragmentActivity, the
        // code falls through to requestRuntimePermission, which never invokes the callback.
        if (activity instanceof FragmentActivity) {
            try {
                PermissionFragment.getInstance((FragmentActivity) activity).requestPermission(activity, permission, PermissionUtil.getRequestCodeByPermission(permission),
                        callback);
                return;
            } catch (Exception e) {
                FoundationServices.logError(LOG_PREFIX + "Failed to request permission by PermisCheckSupportFragment. ", e);
            }
        }
        requestRuntimePermission(activity, permission);
    }

    /**
     * 使用系统方式申请权限（悬浮窗权限除外）
     */
    public static void requestRuntimePermission(Activity activity, String permission) {
        // The float window has no runtime permission, so nothing is requested for it. Results of
        // this request go to the activity's own onRequestPermissionsResult, not to a
        // PermissionHandler.
        if (!FLOAT_WINDOW_PERMISSION.equals(permission)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    PermissionUtil.getRequestCodeByPermission(permission));
        }
    }


    /**
     * A headless fragment, at most one per FragmentManager under TAG. Its own handler keeps the
     * pending requests, so registrations live as long as this fragment instance.
     */
    public static class PermissionFragment extends Fragment {

        public static final String TAG = "PermisCheckFragment";
        public final PermissionRequestHandler permissionHandler = new PermissionHandler();

        public static PermissionFragment getInstance(FragmentActivity activity) {
            return getOrCreateInstance(activity);
        }

        /**
         * commitNowAllowingStateLoss attaches the fragment at once, so a second lookup by tag
         * finds it, and the commit does not fail after state is saved. The cast assumes anything
         * tagged TAG is a PermissionFragment.
         */
        public static PermissionFragment getOrCreateInstance(FragmentActivity activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment permissionFragment = fm.findFragmentByTag(TAG);
            if (permissionFragment == null) {
                permissionFragment = new PermissionFragment();
                fm.beginTransaction().add(permissionFragment, TAG).commitNowAllowingStateLoss();
            }
            return (PermissionFragment) permissionFragment;
        }

        public void injectObserver(String permission, PermissionCallback callback) {
            permissionHandler.registerRequest(permission, PermissionUtil.getRequestCodeByPermission(permission), callback, true);
        }

        public void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback callback) {
            requestPermissionInternal(activity, permission, requestCode, callback, true);
        }

        /**
         * Float window and camera requests ignore showRationale: float always registers true,
         * camera always false. requestPermission passes true, so the remaining runtime requests
         * are also re-checked in onPageStart.
         */
        public void requestPermissionInternal(Activity activity, String permission, int requestCode, PermissionCallback callback, boolean showRationale) {
            if (isFloatWindowPermission(permission)) {
                // The request is registered before the settings screen opens, so the entry exists
                // when onActivityResult or onPageStart runs.
                permissionHandler.registerRequest(permission, requestCode, callback, true);
                // activity 为空时使用 Fragment 所在的 Activity
                performRequestFloatWindowPermission(activity == null ? getActivity() : activity, requestCode);
            } else if (isCameraPermissionRequest(permission)) {
                //直接在后续onRequestPermissionsResult结果进行处理
                permissionHandler.registerRequest(permission, requestCode, callback, false);
                // With the flag false, only the onRequestPermissionsResult path delivers this
                // callback. If the permission is already granted, the callback fires now, and its
                // entry stays until a result or onPageStart clears it.
                requestPermissionInFragment(this, permission, callback);
            } else {
                permissionHandler.registerRequest(permission, requestCode, callback, showRationale);
                // Fragment.requestPermissions delivers the result to this fragment's
                // onRequestPermissionsResult with the same requestCode.
                requestPermissions(new String[]{permission}, requestCode);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            permissionHandler.handleActivityResult(getActivity(), requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            permissionHandler.handlePermissionsResult(getActivity(), requestCode, permissions, grantResults);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Runs on every start of the fragment, which is where the flagged requests are
            // re-checked after returning from a settings screen.
            permissionHandler.onPageStart(getActivity());
        }
    }
}
