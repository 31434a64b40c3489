package com.didi.sdk.business.core.carstatus.api.model;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DialogServiceProvider;

/**
 * An intercept the server asked for (dialog, web page, face check, recording), with the dialog's
 * button listener and the callback told the outcome of a face check.
 */
public class InterceptParam {
    @Nullable
    public Model model;
    @Nullable
    public DialogServiceProvider.OnButtonClickListener extra;
    @Nullable
    public Callback callback;

    /**
     * The intercept itself: type 1-3 dialog, 4 web page, 5 face check, 7 recording.
     */
    public static class Model {
        public int type;
        @Nullable
        public DialogServiceProvider.DialogInfo dialog;
        @Nullable
        public OtherData otherData;
    }

    /**
     * Data of the web page and face check intercepts.
     */
    public static class OtherData {
        public String interruptUrl;
        public int bizCode;
        public String faceSession;
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
