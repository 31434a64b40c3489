/*
 * Calls a host page makes on the assistant presenter: onCreate with the page's Params, then the
 * resume, pause, show, hide and destroy steps. It also lets callers attach status and keyboard
 * views and read the status int.
 */
package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;

/**
 * The voice assistant's presenter on a host page, driven by the page's lifecycle.
 */
public interface OrangePresenter {

    void attachStatusView(PushPacket packet);

    void onCreate(Params params);

    int getStatus();

    boolean isInitialized();

    void onResume();

    void onPause();

    void onShow();

    void onHide();

    boolean attachKeyboardView(Bundle params);

    void onDestroy();

    void onVoiceStop();
}
