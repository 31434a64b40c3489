package com.didi.map.sdk.assistant.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;

import java.util.ArrayList;
import java.util.List;

import app.voice.ui.DidiVoiceViewPresenter;
import user.UserInfoManager;

/**
 * The voice assistant's process-wide state: the presenters of the voice views on screen (the
 * latest one is current) and the result and words of the current session.
 */
public class VoiceManager {
    private static final VoiceManager INSTANCE = new VoiceManager();

    private final List<DidiVoiceViewPresenter> presenters = new ArrayList<>();

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** Makes the presenter of a voice view, binds it to the view and makes it current. */
    public synchronized DidiVoiceViewPresenter createPresenter(String sourceKey, DidiVoiceView view) {
        Context context = view.getContext();
        DidiVoiceViewPresenter presenter = DidiVoiceViewPresenter.create(
                context instanceof Activity ? (Activity) context : null, view, sourceKey, view.getWakeScene());
        view.setPresenter(presenter);
        presenters.add(presenter);
        return presenter;
    }

    /** Dismisses a presenter once: its view goes, its audio focus is returned. */
    public void releasePresenter(DidiVoiceViewPresenter presenter) {
        if (presenter == null || presenter.isDismissed()) {
            return;
        }
        presenter.markDismissed();
        presenter.postRelease(0);
    }

    public synchronized void removePresenter(DidiVoiceViewPresenter presenter) {
        presenters.remove(presenter);
    }

    /** The presenter of the latest voice view on screen, null without one. */
    public synchronized DidiVoiceViewPresenter getCurrentPresenter() {
        return presenters.isEmpty() ? null : presenters.get(presenters.size() - 1);
    }

    /** The action result the current voice view holds, null without one. */
    public ActionResult getLastActionResult() {
        DidiVoiceViewPresenter presenter = getCurrentPresenter();
        return presenter == null ? null : presenter.getActionResult();
    }

    /** What the driver said last in the current voice view. */
    public String getListenText() {
        DidiVoiceViewPresenter presenter = getCurrentPresenter();
        return presenter == null ? null : presenter.getFinalText();
    }

    /** The driver's product line (business type) the assistant reports under. */
    public int getProduct() {
        return UserInfoManager.getInstance().getUserInfo().getBizType();
    }

    /** A granted microphone request (code 1004) lets the current voice view listen. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1004 || permissions.length == 0 || grantResults.length == 0
                || !Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0])
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        DidiVoiceViewPresenter presenter = getCurrentPresenter();
        if (presenter != null) {
            presenter.startListening();
        }
    }
}
