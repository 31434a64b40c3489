/*
 * Builds and shows toasts with a custom layout: an optional icon, bold text capped at a line
 * count, and the message as content description. Every show method skips empty text, and each Res
 * variant resolves a positive resource id through the application's resources and swallows lookup
 * failures. All paths meet in buildToast, which falls back to a plain system toast when the app is
 * not in the foreground. The custom toast is a CompatToast, whose show on API 25 reflects into
 * Toast internals so that exceptions thrown while handling its messages are swallowed.
 */
package com.peltelin.driver.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.lang.reflect.Field;

import appcore.ActivityLifecycleManager;

public final class ToastUtils {

    /**
     * Line cap used by makeToast, and so by every show method except showInfoWithLines.
     */
    public static final int DEFAULT_MAX_LINES = 2;

    /**
     * 显示Short格式的info图标Toast，Toast最大显示2行
     */
    public static void showShortInfo(String msg) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            makeToast(msg, R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Long格式的info图标Toast，Toast最大显示2行
     */
    public static void showLongInfo(String msg) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            makeToast(msg, R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示Short格式的info图标Toast，Toast最大显示2行。字符串由资源id传入
     */
    public static void showShortInfoRes(int resId) {
        // Ids of 0 or below are ignored; a missing resource throws from getString and is only
        // printed, so nothing is shown.
        if (resId > 0) {
            try {
                Resources res = HHDriverApplication.getInstance().getResources();
                String msg = res.getString(resId);
                showShortInfo(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Long格式的info图标Toast，Toast最大显示2行。字符串由资源id传入
     */
    public static void showLongInfoRes(int resId) {
        if (resId > 0) {
            try {
                Resources res = HHDriverApplication.getInstance().getResources();
                String msg = res.getString(resId);
                showLongInfo(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Short格式的正确Toast，提示正确类信息，Toast最大显示2行
     */
    public static void showShortConfirm(String msg) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            makeToast(msg, R.drawable.hh_main_driver_sdk_icon_toast_confirm, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Long格式的正确Toast，提示正确类信息，Toast最大显示2行
     */
    public static void showLongConfirm(String msg) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            makeToast(msg, R.drawable.hh_main_driver_sdk_icon_toast_confirm, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示Short格式的正确Toast，提示正确类信息，Toast最大显示2行。字符串由资源id传入
     */
    public static void showShortConfirmRes(int resId) {
        if (resId > 0) {
            try {
                Resources res = HHDriverApplication.getInstance().getResources();
                String msg = res.getString(resId);
                showShortConfirm(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Long格式的正确Toast，提示正确类信息，Toast最大显示2行。字符串由资源id传入
     */
    public static void showLongConfirmRes(int resId) {
        if (resId > 0) {
            try {
                Resources res = HHDriverApplication.getInstance().getResources();
                String msg = res.getString(resId);
                showLongConfirm(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Short格式的无图标的Toast，Toast最大显示2行
     */
    public static void showPlainShort(String msg) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            // Icon -1 tells buildToast to hide the icon container instead of setting an image.
            makeToast(msg, -1, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示Long格式的无图标的Toast，Toast最大显示2行
     */
    public static void showPlainLong(String msg) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            makeToast(msg, -1, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示Short格式的无图标的Toast，Toast最大显示2行。字符串由资源id传入
     */
    public static void showPlainShortRes(int resId) {
        if (resId > 0) {
            try {
                Resources res = HHDriverApplication.getInstance().getResources();
                String msg = res.getString(resId);
                showPlainShort(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Long格式的无图标的Toast，Toast最大显示2行。字符串由资源id传入
     */
    public static void showPlainLongRes(int resId) {
        if (resId > 0) {
            try {
                Resources res = HHDriverApplication.getInstance().getResources();
                String msg = res.getString(resId);
                showPlainLong(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示Short格式的info图标Toast，可指定最大行数
     */
    public static void showInfoWithLines(String msg, int maxLines) {
        if (!HtmlTextUtils.isEmpty(msg)) {
            // A maxLines of 0 or less leaves the layout's own line limit in place.
            buildToast(msg, R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_SHORT, maxLines).show();
        }
    }


    public static Toast makeToast(String msg, int icon, int duration) {
        return buildToast(msg, icon, duration, DEFAULT_MAX_LINES);
    }

    public static Toast buildToast(String msg, int icon, int duration, int maxLines) {
        // In the background only the text and duration are used; icon and maxLines are ignored.
        if (!ActivityLifecycleManager.isForeground()) {
            return Toast.makeText(HHDriverApplication.getInstance(), msg, duration);
        }
        final Application app = HHDriverApplication.getInstance();
        View toastView = LayoutInflater.from(app).inflate(R.layout.hh_main_driver_sdk_common_toast, null);
        // Any icon value of 0 or more is passed to setImageResource, so only negative values hide
        // the icon.
        if (icon > -1) {
            ImageView iconView = toastView.findViewById(R.id.iv_icon);
            iconView.setImageResource(icon);
        } else {
            toastView.findViewById(R.id.ll_icon_root).setVisibility(View.GONE);
        }
        TextView textView = toastView.findViewById(R.id.tv_msg);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(msg);
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
        textView.setContentDescription(msg);
        // CompatToast rather than Toast, so the API 25 handling in its show applies.
        Toast toast = new CompatToast(app);
        toast.setDuration(duration);
        toast.setView(toastView);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        return toast;
    }

    public static final class CompatToast extends Toast {
        public CompatToast(Context context) {
            super(context);
        }

        @Override
        public void show() {
            try {
                // On every API level except 25 this branch is empty and the finally block shows
                // the toast normally.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {

                } else {
                    // Names Toast.class because getClass() here would be CompatToast; if the field
                    // is unreadable, the early return still reaches super.show() in finally.
                    Object tn = tryGetField(Toast.class, this, "mTN");
                    if (tn == null) {
                        return;
                    }
                    Object handler = tryGetField(tn, "mHandler");
                    // Installing SafeHandlerCallback as the handler's mCallback routes each
                    // message through it first, and this path returns as soon as that succeeds.
                    if (handler != null && (handler instanceof Handler)
                            && trySetField(Handler.class, handler, "mCallback", new SafeHandlerCallback((Handler) handler))) {
                        return;
                    }
                    Object runnable = tryGetField(tn, "mShow");
                    if (runnable == null || !(runnable instanceof Runnable)) {
                        return;
                    }
                    if (!trySetField(runnable, "mShow", new SafeRunnable((Runnable) runnable))) {
                        return;
                    }
                }
            } finally {
                // Runs on every path, including each early return, so the reflection work never
                // stops the toast from showing.
                super.show();
            }
        }
    }

    /**
     * Runs the wrapped task and discards any Throwable it throws, Errors included.
     */
    public static final class SafeRunnable implements Runnable {
        public final Runnable impl;

        public SafeRunnable(final Runnable impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            try {
                impl.run();
            } catch (Throwable ignore) {
            }
        }

    }

    /**
     * 对mHandler进行拦截，Toast是通过mHandler发出去的
     */
    public static final class SafeHandlerCallback implements Handler.Callback {
        public final Handler impl;

        public SafeHandlerCallback(final Handler impl) {
            this.impl = impl;
        }

        /**
         * Calls the wrapped handler's handleMessage directly and swallows any Throwable; returning
         * true stops Handler from dispatching the same message a second time.
         */
        @Override
        public boolean handleMessage(final Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Throwable ex) {
            }
            return true;
        }

    }

    /**
     * Looks the field up only on the object's runtime class, so inherited fields are not found and
     * null is returned; any other failure also yields null.
     */
    public static Object tryGetField(final Object object, final String fieldName) {
        try {
            final Field field = object.getClass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                return field.get(object);
            }
        } catch (Throwable ex) {
        }
        return null;
    }

    /**
     * Takes the declaring class explicitly, which reaches fields declared on a superclass of the
     * object's type.
     */
    private static Object tryGetField(final Class<?> cls, final Object object, final String fieldName) {
        try {
            final Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Throwable ex) {
        }
        return null;
    }

    /**
     * Returns true only when the field was found and written; lookup, access or type errors all
     * return false.
     */
    private static boolean trySetField(final Class<?> cls, final Object object, final String fieldName, final Object newFieldValue) {
        try {
            final Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, newFieldValue);
            return true;
        } catch (Throwable ex) {
        }
        return false;
    }

    /**
     * Same runtime-class lookup as the public tryGetField, so it only writes fields declared
     * directly on that class.
     */
    public static boolean trySetField(final Object object, final String fieldName, final Object newFieldValue) {
        try {
            final Field field = object.getClass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                field.set(object, newFieldValue);
                return true;
            }
        } catch (Throwable ex) {
        }
        return false;
    }
}
