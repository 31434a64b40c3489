/*
 * Declares the display a DidiVoiceViewPresenter draws on: state screens, texts, volume and count.
 * It also exposes the handler used to post release to the main thread and the parent removed on
 * release.
 */
package app.voice.ui;

import android.os.Handler;
import android.view.ViewGroup;

public interface VoiceView {
    Handler getHandler();

    void showIdle();

    void showIdleText(String text);

    void setVolume(float volume);

    void showInterimText(String text);

    void showListening();

    void showSpeech(String text, boolean isFinal);

    void showWaiting();

    void showCount(int count);

    void showErrorText(String error);

    void showFinalText(String text);

    void setPresenter(DidiVoiceViewPresenter presenter);

    DidiVoiceViewPresenter getPresenter();

    ViewGroup getVoiceViewParent();
}
