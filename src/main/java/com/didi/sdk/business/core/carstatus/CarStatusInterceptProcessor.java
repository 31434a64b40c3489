package com.didi.sdk.business.core.carstatus;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.google.gson.Gson;

/**
 * Shows what a set-online-status answer asks for: the end-off intervene dialog when the answer
 * carries one, else its intercept (dialog, page, face check, recording, through
 * {@link CommonInterceptProcessor}, the dialog's buttons told to the start-off or end-off intercept
 * callback), else the server's message of a refusal. A refusal is reported to the callback as a
 * failure of its direction.
 */
public class CarStatusInterceptProcessor {

    /** True when something was shown. */
    public boolean process(boolean isStartOff, @Nullable SetOnlineStatusResponse response, @Nullable Callback callback) {
        if (response == null) {
            return false;
        }
        boolean handled = false;
        if (!isStartOff && response.offInterveneData != null) {
            EndOffInterveneDialog.showDialog(new Gson().toJson(response.offInterveneData));
            handled = true;
        } else if (response.interceptData != null && CommonInterceptProcessor.intercept(interceptParam(isStartOff, response.interceptData))) {
            handled = true;
        } else if (response.errno != 0 && !TextUtils.isEmpty(response.errmsg)) {
            ToastHelper2.getInstance().showToast(response.errmsg);
            handled = true;
        }
        if (response.errno != 0 && callback != null) {
            if (isStartOff) {
                callback.onStartOffCallback(false);
            } else {
                callback.onEndOffCallback(false);
            }
        }
        return handled;
    }

    private static InterceptParam interceptParam(boolean isStartOff, SetOnlineStatusResponse.InterceptData data) {
        InterceptParam param = new InterceptParam();
        param.model = data;
        param.extra = isStartOff ? new StartOffInterceptCallback() : new EndOffInterceptCallback(data);
        return param;
    }
}
