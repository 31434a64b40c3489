/*
 * Keeps the voice assistant's shared state in one instance: a list of presenters, the page being
 * served and the voice state. New presenters go to the end of the list and the last one is
 * current, so the result, the words and a microphone grant all go to the newest view. Page changes
 * and navigation events dismiss presenters through releasePresenter. The class also checks the two
 * speech resources on disk and, after asking for their download, polls on the main thread until
 * both appear.
 */
package com.didi.map.sdk.assistant.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.speech.res.SpeechResManager;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.voice.ui.DidiVoiceViewPresenter;
import logging.AssistantLogger;
import user.UserInfoManager;

/**
 * The voice assistant's process-wide state: the presenters of the voice views on screen (the
 * latest one is current) and the result and words of the current session.
 */
public class VoiceManager {
    /**
     * Made when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final VoiceManager INSTANCE = new VoiceManager();
    private static final String TAG = "VoiceManager";
    /** The speech resources the recogniser and the wake word need. */
    private static final String[] ASSISTANT_RES = {"assistant_wakeup", "assistant_word"};
    private static final long RES_CHECK_MS = 1000;
    /**
     * 600 checks one second apart make the ten-minute limit of download.
     */
    private static final int RES_CHECKS = 600;

    /**
     * Guarded by this object's lock: every read or change happens in a synchronized method or
     * block.
     */
    private final List<DidiVoiceViewPresenter> presenters = new ArrayList<>();
    /**
     * Null until the first switchPage, and null again after onNaviRelease.
     */
    private String currentPage;
    private int voiceState;

    /** Whether the assistant speaks its answers. */
    public boolean ttsFlag = true;

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** Makes the presenter of a voice view, binds it to the view and makes it current. */
    public synchronized DidiVoiceViewPresenter createPresenter(String sourceKey, DidiVoiceView view) {
        Context context = view.getContext();
        // The view's context is passed as the activity only when it is one; any other context
        // gives null.
        DidiVoiceViewPresenter presenter = DidiVoiceViewPresenter.create(
                context instanceof Activity ? (Activity) context : null, view, sourceKey, view.getWakeScene());
        view.setPresenter(presenter);
        // Added last, so it is the current presenter until a newer one is made or it is removed.
        presenters.add(presenter);
        return presenter;
    }

    /** Dismisses a presenter once: its view goes, its audio focus is returned. */
    public void releasePresenter(DidiVoiceViewPresenter presenter) {
        // A null presenter or one already dismissed returns at once, so page switches and
        // navigation events can each release without checking whether another already did.
        if (presenter == null || presenter.isDismissed()) {
            return;
        }
        // Marked before postRelease(0), so a call that arrives before the release has finished
        // already sees it as dismissed.
        presenter.markDismissed();
        presenter.postRelease(0);
    }

    /**
     * The only path in this class by which a presenter leaves the list; releasePresenter does not
     * call it, so a released presenter stays current until this runs.
     */
    public synchronized void removePresenter(DidiVoiceViewPresenter presenter) {
        presenters.remove(presenter);
    }

    /** The presenter of the latest voice view on screen, null without one. */
    public synchronized DidiVoiceViewPresenter getCurrentPresenter() {
        // Example: after views A then B are created, B is current; removing B makes A current
        // again.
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
        // Only the first permission and its result are checked, and the name comparison ignores
        // case. Any other request code, an empty array or a denial returns without effect.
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

    /** The assistant now serves this page; a voice view opened on another page closes. */
    public void switchPage(String page) {
        AssistantLogger.getInstance().log(TAG, "switchPage " + currentPage + " -> " + page);
        // Example: the first call, from null to A, closes nothing, and A to A closes nothing; A to
        // B releases the current presenter before B is recorded.
        if (currentPage != null && !currentPage.equals(page)) {
            releasePresenter(getCurrentPresenter());
        }
        currentPage = page;
    }

    public void onNaviShow() {
        AssistantLogger.getInstance().log(TAG, "onNaviShow page=" + currentPage);
    }

    /** Navigation left the screen: its voice view closes. */
    public void onNaviHide() {
        AssistantLogger.getInstance().log(TAG, "onNaviHide");
        // Only the latest presenter is released; older ones stay open.
        releasePresenter(getCurrentPresenter());
    }

    /** Navigation ended: every voice view closes and no page is served. */
    public void onNaviRelease() {
        AssistantLogger.getInstance().log(TAG, "onNaviRelease");
        List<DidiVoiceViewPresenter> open;
        synchronized (this) {
            // The copy is taken under the lock and the releases run outside it, so
            // releasePresenter holds no lock here and changes to the list during the loop don't
            // disturb the iteration.
            open = new ArrayList<>(presenters);
        }
        for (DidiVoiceViewPresenter presenter : open) {
            releasePresenter(presenter);
        }
        currentPage = null;
    }

    public void setVoiceState(int state) {
        AssistantLogger.getInstance().log(TAG, "setVoiceState " + voiceState + " -> " + state);
        voiceState = state;
    }

    /** Both speech resources of the assistant are on disk. */
    public boolean hasResources() {
        // Passes false, as every polling check does; only download passes true.
        return missingResources(false) == 0;
    }

    /**
     * Queues the download of the assistant's missing speech resources; done runs on the main
     * thread once all are on disk (checked every second, for ten minutes at most).
     */
    public void download(Context context, Runnable done) {
        // The one call with true is the one that asks for the download; every later check passes
        // false.
        missingResources(true);
        // The Handler runs on the main looper, so done and every recheck run on the main thread.
        awaitResources(new Handler(Looper.getMainLooper()), done, RES_CHECKS);
    }

    private void awaitResources(final Handler mainHandler, final Runnable done, final int checksLeft) {
        // Checked before any waiting, so when both resources already exist done is posted at once.
        if (missingResources(false) == 0) {
            mainHandler.post(done);
            return;
        }
        // Called with 600, the chain checks up to 601 times: once at once, then once a second as
        // checksLeft counts down to 0. If a resource is still missing after that, polling stops
        // with a log line and done never runs.
        if (checksLeft <= 0) {
            AssistantLogger.getInstance().log(TAG, "assistant resources not downloaded");
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                awaitResources(mainHandler, done, checksLeft - 1);
            }
        }, RES_CHECK_MS);
    }

    private int missingResources(boolean queueDownload) {
        int missing = 0;
        for (String type : ASSISTANT_RES) {
            String path = SpeechResManager.Companion.getInstance().getAssistantRes(type, queueDownload).getPath();
            // A resource counts as missing when no file exists at the path SpeechResManager gives
            // for it.
            if (!new File(path).exists()) {
                missing++;
            }
        }
        return missing;
    }
}
