// Stand-in for the voice assistant SDK's voice view (speech recogniser host, not rebuilt): a plain panel showing the presenter's texts.
package com.didi.map.sdk.assistant.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.sdk.assistant.business.VoiceManager;

import app.voice.ui.DidiVoiceViewPresenter;
import app.voice.ui.VoiceView;

/**
 * The assistant's voice panel: one text line showing what the presenter last set (idle tip,
 * interim or final speech, error). Its presenter is made by VoiceManager when it is built.
 */
public class DidiVoiceView extends FrameLayout implements VoiceView {
    private final TextView textView;
    private final WakeScene wakeScene;
    private DidiVoiceViewPresenter presenter;
    private boolean listening;
    private boolean waiting;

    public DidiVoiceView(Activity activity, boolean showClose, boolean showHelp, boolean showCount,
            String sourceKey, WakeScene wakeScene, boolean extra) {
        super(activity);
        this.wakeScene = wakeScene;
        textView = new TextView(activity);
        addView(textView);
        VoiceManager.getInstance().createPresenter(sourceKey, this);
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public boolean isListening() {
        return listening;
    }

    public boolean isWaiting() {
        return waiting;
    }

    @Override
    public void showIdle() {
        listening = false;
        waiting = false;
    }

    @Override
    public void showIdleText(String text) {
        showIdle();
        textView.setText(text);
    }

    @Override
    public void setVolume(float volume) {
        // The plain panel draws no volume level.
    }

    @Override
    public void showInterimText(String text) {
        textView.setText(text);
    }

    @Override
    public void showListening() {
        listening = true;
        waiting = false;
    }

    @Override
    public void showSpeech(String text, boolean isFinal) {
        textView.setText(text);
    }

    @Override
    public void showWaiting() {
        listening = false;
        waiting = true;
    }

    @Override
    public void showCount(int count) {
        // The plain panel draws no round count.
    }

    @Override
    public void showErrorText(String error) {
        listening = false;
        waiting = false;
        textView.setText(error);
    }

    @Override
    public void showFinalText(String text) {
        listening = false;
        textView.setText(text);
    }

    @Override
    public void setPresenter(DidiVoiceViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public DidiVoiceViewPresenter getPresenter() {
        return presenter;
    }

    /** The panel itself holds the voice views. */
    @Override
    public ViewGroup getVoiceViewParent() {
        return this;
    }
}
