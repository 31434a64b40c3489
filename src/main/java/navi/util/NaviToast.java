/*
 * Shows success and error messages, routing each through either a host-supplied ToastDelegate or
 * its own centered custom toast. Resource-id variants resolve text with getStringRes, and the
 * Short variants fix the duration. showSuccess and showError do the routing, while the static
 * passenger-mode flag picks the delegate, the layout and the error icon. It also offers a network
 * connectivity check.
 */
package navi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.nav.sdk.common.R;
import com.peltelin.driver.util.PrivacyHookUtil;

import naviui.NaviUiManager;
import naviui.ToastDelegate;

public final class NaviToast {

    /**
     * 宿主提供的 Toast 实现，乘客模式下优先使用
     */
    public static final ToastDelegate toastDelegate = NaviUiManager.getInstance().getToastDelegate();

    /**
     * Shared by all callers in the process; setPassengerMode changes it for every later toast.
     */
    public static boolean isPassengerMode = false;

    public static void showErrorRes(Context context, int resid, int duration) {
        showError(context, getStringRes(context, resid), duration);
    }

    public static void showSuccessRes(Context context, int resid, int duration) {
        showSuccess(context, getStringRes(context, resid), duration);
    }

    public static void showSuccess(Context context, String message, int duration) {
        // A null or empty message shows nothing; this also covers the Res variants when context is
        // null, because getStringRes then yields null.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        // The delegate is used only in passenger mode; otherwise, or when no delegate was
        // supplied, the built-in toast with the confirm icon is shown.
        if (toastDelegate != null && isPassengerMode) {
            toastDelegate.showSuccessToast(context, message, duration);
        }else{
            makeToast(context, message, R.drawable.nav_toast_icon_confirm, duration).show();
        }

    }

    public static int getErrorIconRes() {
        if (isPassengerMode) {
            return R.drawable.nav_toast_icon_sigh_psg;
        }

        return R.drawable.nav_toast_icon_sigh;
    }

    public static void showError(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        if (toastDelegate != null && isPassengerMode) {
            toastDelegate.showErrorToast(context, message, duration);
        }else{
            makeToast(context, message, getErrorIconRes(), duration).show();
        }

    }

    public static Toast makeToast(Context context, String message, int resId, int duration) {
        // From API level R (30) the toast is built on the application context instead of the
        // caller's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context = context.getApplicationContext();
        }

        int layout = R.layout.nav_toast_view;
        if (isPassengerMode) {
            layout = R.layout.nav_toast_view_psg;
        }
        // Both layouts must contain iv_icon and tv_msg, or the lookups below return null.
        View view = LayoutInflater.from(context).inflate(layout, null);

        ImageView iv = view.findViewById(R.id.iv_icon);
        iv.setImageResource(resId);

        TextView tv = view.findViewById(R.id.tv_msg);
        tv.setText(message);
        // The message is also set as the content description so accessibility services read it.
        tv.setContentDescription(message);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static void showSuccessResShort(Context context, int resid) {
        showSuccessRes(context, resid, Toast.LENGTH_SHORT);
    }

    public static void showSuccessShort(Context context, String message) {
        showSuccess(context, message, Toast.LENGTH_SHORT);
    }

    public static void showErrorResShort(Context context, int resId) {
        showErrorRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showErrorShort(Context context, String message) {
        showError(context, message, Toast.LENGTH_SHORT);
    }

    public static void setPassengerMode(boolean isPassengerMode) {
        NaviToast.isPassengerMode = isPassengerMode;
    }

    public static String getStringRes(Context context, int resId) {
        if (context != null) {
            return context.getResources().getString(resId);
        }
        return null;
    }

    public static boolean isNetworkConnected(Context context) {
        // Gets the connectivity service through PrivacyHookUtil; returns true only when an active
        // network exists and reports connected, whether roaming or not.
        ConnectivityManager manager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(context.getApplicationContext(), "connectivity");

        //是否有网络，包括流量
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            //是否处于漫游状态
            boolean isUsingFlow = networkInfo.isRoaming();
            return true;
        }
        return false;
    }
}
