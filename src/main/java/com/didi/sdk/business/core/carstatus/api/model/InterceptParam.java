/*
 * A mutable holder of three nullable public fields that the caller fills before handing it to an
 * intercept processor. CarStatusInterceptProcessor fills model and extra and leaves callback null.
 */
package com.didi.sdk.business.core.carstatus.api.model;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData;

/**
 * An intercept the server asked for (dialog, web page, face check, recording), with the dialog's
 * button listener and the callback told the outcome of a face check.
 */
public class InterceptParam {
    /**
     * The intercept itself, as the set-online-status answer carries it: type 1-3 dialog (hook
     * info), 4 web page (interrupt url), 5 face check, 7 recording.
     */
    @Nullable
    public InterceptData model;
    /**
     * Clicks on the intercept's dialog buttons go here; CarStatusInterceptProcessor puts a
     * start-off or end-off intercept callback in it.
     */
    @Nullable
    public DialogServiceProvider.OnButtonClickListener extra;
    @Nullable
    public Callback callback;

    public interface Callback {
        void onResult(boolean success);
    }
}
