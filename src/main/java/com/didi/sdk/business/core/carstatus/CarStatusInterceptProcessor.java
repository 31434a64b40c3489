package com.didi.sdk.business.core.carstatus;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.api.ToastHelper2;

/**
 * Shows what a set-online-status answer asks for: the server's message of a refusal, reported to
 * the callback as a failure of its direction. (The end-off intervene dialog, EndOffInterveneDialog,
 * is out of the build until LocationReportBusinessService declares refreshReportState.)
 */
public class CarStatusInterceptProcessor {

    /** True when something was shown. */
    public boolean process(boolean isStartOff, @Nullable SetOnlineStatusResponse response, @Nullable Callback callback) {
        if (response == null) {
            return false;
        }
        boolean handled = false;
        if (response.errno != 0 && !TextUtils.isEmpty(response.errmsg)) {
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
}
