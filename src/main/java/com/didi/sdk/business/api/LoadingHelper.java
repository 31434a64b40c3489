/*
 * Shows progress dialogs over an activity and hides them newest first, keeping every dialog on
 * screen in a list so hide calls and timeouts can find it. Any call may come from any thread:
 * runOnMain runs the work at once on the main thread or posts it there, so the list is only read
 * or changed on the main thread. The DialogInfo overloads all forward to
 * DialogServiceProvider.show, the plain ones with no button listener.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and hides the loading (progress) dialog. Calls may come from any thread; the dialogs are
 * handled on the main thread. Without an activity, the top page is used. Also shows the dialogs of
 * a {@link DialogServiceProvider.DialogInfo} through {@link DialogServiceProvider}.
 */
public class LoadingHelper {
    private static final String TAG = "LoadingHelper";
    private static final LoadingHelper INSTANCE = new LoadingHelper();

    /**
     * Bound to the main looper; it runs the work posted from other threads and the timeout
     * dismissals.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The dialogs shown and not yet hidden, the newest last. */
    private final List<ProgressDialog> dialogs = new ArrayList<>();

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public static LoadingHelper instance() {
        return INSTANCE;
    }

    /** Shows the dialog of the info; the fragment holding it, or null (see DialogServiceProvider.show). */
    @Nullable
    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        return DialogServiceProvider.show(context, info, null);
    }

    @Nullable
    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info,
                                     @Nullable DialogServiceProvider.OnButtonClickListener listener) {
        return DialogServiceProvider.show(context, info, listener);
    }

    @Nullable
    public DialogFragment show(Context context, DialogServiceProvider.DialogInfo info,
                               @Nullable DialogServiceProvider.OnButtonClickListener listener) {
        return DialogServiceProvider.show(context, info, listener);
    }

    @Nullable
    public DialogFragment createDialogFragment(Context context, DialogServiceProvider.DialogInfo info) {
        return DialogServiceProvider.show(context, info, null);
    }

    public void showLoading() {
        showLoading(null, null, false, 0, null);
    }

    public void show() {
        showLoading(null, null, false, 0, null);
    }

    public void showDialogWithTimeout(Activity activity, String msg, boolean cancelable, long timeoutSeconds,
                                      DialogInterface.OnCancelListener cancelListener) {
        showLoading(activity, msg, cancelable, timeoutSeconds, cancelListener);
    }

    /**
     * Shows a loading dialog over the activity (the top page when null). A positive timeout hides
     * it after that many seconds.
     */
    public void showLoading(final Activity activity, final String msg, final boolean cancelable,
                            final long timeoutSeconds, final DialogInterface.OnCancelListener cancelListener) {
        runOnMain(() -> {
            Activity host = activity != null ? activity : LauncherPages.getInstance().getTopPage();
            // A finishing page cannot host a new dialog, so the call is dropped with a warning and
            // nothing is added to the list.
            if (host == null || host.isFinishing()) {
                Log.w(TAG, "showLoading: no page to show on");
                return;
            }
            final ProgressDialog dialog = new ProgressDialog(host);
            dialog.setMessage(msg);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(cancelListener);
            // Keeps the list in step when the dialog goes away by any path, such as the driver
            // cancelling it with back when cancelable is true.
            dialog.setOnDismissListener(d -> dialogs.remove(dialog));
            dialogs.add(dialog);
            dialog.show();
            if (timeoutSeconds > 0) {
                // The delay is in milliseconds: a timeout of 5 posts the dismissal 5000 ms later.
                // If the dialog is gone by then, dismiss sees it is not showing and only removes
                // an entry that is already absent.
                mainHandler.postDelayed(() -> dismiss(dialog), timeoutSeconds * 1000);
            }
        });
    }

    /** Hides the newest loading dialog. */
    public void hideLoading() {
        runOnMain(() -> {
            if (!dialogs.isEmpty()) {
                // Hides only the last dialog added: after showing A then B, one call hides B and a
                // second call hides A.
                dismiss(dialogs.get(dialogs.size() - 1));
            }
        });
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismiss() {
        hideLoading();
    }

    /** Hides every loading dialog shown. */
    public void dismissAll() {
        runOnMain(() -> {
            // Walks a copy because dismiss removes each dialog from the list; removing from the
            // ArrayList being iterated would throw ConcurrentModificationException.
            for (ProgressDialog dialog : new ArrayList<>(dialogs)) {
                dismiss(dialog);
            }
        });
    }

    /**
     * Removes first and then dismisses only a dialog still showing, so a second call for the same
     * dialog does nothing.
     */
    private void dismiss(ProgressDialog dialog) {
        dialogs.remove(dialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * On the main thread the task runs before this returns; from any other thread it is queued, so
     * the caller returns before the dialog is shown or hidden.
     */
    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
