/*
 * Tries the display paths in a fixed order and stops at the first that shows something. A path
 * whose helper returns false, such as a dialog with no top activity, lets the next path be tried.
 * The failure report to the Callback is separate from that chain and depends only on errno. Each
 * dialog gets a new start-off or end-off intercept callback, picked by isStartOff.
 */
package com.didi.sdk.business.core.carstatus;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.google.gson.Gson;

/**
 * Shows what a set-online-status answer asks for: the end-off intervene dialog when the answer
 * carries one, else its intercept (dialog, page, face check, recording, through
 * {@link CommonInterceptProcessor}, the dialog's buttons told to the start-off or end-off intercept
 * callback), else the hook info of another intercept type as a dialog of its confirm and cancel
 * buttons, else the old intercept dialog of the auth data, else the server's message of a refusal.
 * A refusal is reported to the callback as a failure of its direction.
 */
public class CarStatusInterceptProcessor {

    /** True when something was shown. */
    public boolean process(boolean isStartOff, @Nullable SetOnlineStatusResponse response, @Nullable Callback callback) {
        // With no answer nothing is shown and the callback is not called, even for a failed
        // request.
        if (response == null) {
            return false;
        }
        boolean handled = false;
        // The intervene dialog is only for going offline; on start-off its data is ignored and the
        // chain goes on to the intercept data.
        if (!isStartOff && response.offInterveneData != null) {
            // The intervene data reaches the dialog as a JSON string built by a new Gson.
            EndOffInterveneDialog.showDialog(new Gson().toJson(response.offInterveneData));
            handled = true;
        } else if (response.interceptData != null && CommonInterceptProcessor.intercept(interceptParam(isStartOff, response.interceptData))) {
            handled = true;
        } else if (response.interceptData != null && response.interceptData.hookInfo != null
                && showSystemIntercept(isStartOff, response.interceptData)) {
            handled = true;
        } else if (response.data != null && !TextUtils.isEmpty(response.data.dialog_msg) && showOldIntercept(response.data)) {
            handled = true;
        } else if (response.errno != 0 && !TextUtils.isEmpty(response.errmsg)) {
            ToastHelper2.getInstance().showToast(response.errmsg);
            handled = true;
        }
        // Failures are reported whichever branch ran, so a shown dialog and a false callback can
        // come together; errno 0 never calls the callback here.
        if (response.errno != 0 && callback != null) {
            if (isStartOff) {
                callback.onStartOffCallback(false);
            } else {
                callback.onEndOffCallback(false);
            }
        }
        // Example: errno 1, errmsg "x", no intercept or old data: a toast is shown,
        // onStartOff(false) or onEndOff(false) is called, and true is returned.
        return handled;
    }

    /** The hook info's dialog over the top page: confirm button left, cancel button (type 2) right. */
    private static boolean showSystemIntercept(boolean isStartOff, SetOnlineStatusResponse.InterceptData data) {
        // Without a top activity this returns false, so process falls through to the old dialog or
        // the toast.
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity == null) {
            return false;
        }
        DialogButtonInfo confirm = null;
        DialogButtonInfo cancel = null;
        // Only the first cancel-type button and the first other button are kept; buttons [A
        // confirm, B cancel, C confirm] give confirm A and cancel B, and C is dropped.
        if (data.hookInfo.button != null) {
            for (DialogButtonInfo button : data.hookInfo.button) {
                if (button.type == DialogServiceProvider.BUTTON_TYPE_CANCEL) {
                    cancel = cancel == null ? button : cancel;
                } else if (confirm == null) {
                    confirm = button;
                }
            }
        }
        // The same callback kinds as interceptParam, so both intercept paths report to the same
        // direction; the end-off one also gets the intercept data.
        DialogServiceProvider.DialogCallback<Object> callback = isStartOff ? new StartOffInterceptCallback() : new EndOffInterceptCallback(data);
        KfDialog dialog = new KfDialog(activity);
        dialog.setTitleText(data.hookInfo.title);
        dialog.setContentText(data.hookInfo.content);
        dialog.setLeftButton(confirm == null ? null : confirm.text);
        dialog.setRightButton(cancel == null ? null : cancel.text);
        // Without a cancel button a single-button listener handles clicks; with one, the alert
        // listener also gets the cancel button.
        dialog.setButtonListener(cancel == null ? new SystemInterceptButtonListener(confirm, callback, activity, dialog)
                : new SystemInterceptAlertListener(confirm, callback, activity, dialog, cancel));
        // Whether the dialog can be dismissed comes from the hook info, not from a fixed value.
        dialog.show(data.hookInfo.cancelable);
        return true;
    }

    /** The auth data's message over the top page, with its left and right buttons and their urls. */
    private static boolean showOldIntercept(SetOnlineStatusResponse.SetOnlineStatusData data) {
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity == null) {
            return false;
        }
        KfDialog dialog = new KfDialog(activity);
        dialog.setContentText(data.dialog_msg);
        // Both texts present: a two-button dialog. Otherwise one button goes on the left, with the
        // text of whichever side is present.
        if (!TextUtils.isEmpty(data.btn_left) && !TextUtils.isEmpty(data.btn_right)) {
            dialog.setLeftButton(data.btn_left);
            dialog.setRightButton(data.btn_right);
            dialog.setButtonListener(new OldInterceptDialogListener(data, dialog, activity));
        } else {
            // useRight tells the single-button listener which side's button and url stand behind
            // the left button; with both texts empty it is true and the empty right text is used.
            boolean useRight = TextUtils.isEmpty(data.btn_left);
            dialog.setLeftButton(useRight ? data.btn_right : data.btn_left);
            dialog.setButtonListener(new OldInterceptInfoDialogListener(useRight, data, activity, dialog));
        }
        // The old dialog can always be dismissed, unlike the hook-info one.
        dialog.show(true);
        return true;
    }

    /**
     * The button listener goes in extra for CommonInterceptProcessor's dialogs; the face-check
     * callback field is left null.
     */
    private static InterceptParam interceptParam(boolean isStartOff, SetOnlineStatusResponse.InterceptData data) {
        InterceptParam param = new InterceptParam();
        param.model = data;
        param.extra = isStartOff ? new StartOffInterceptCallback() : new EndOffInterceptCallback(data);
        return param;
    }
}
