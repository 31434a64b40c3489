/*
 * Base class for a wake scene's logic: enterScene stores the scene and its id and binds the voice
 * view presenter. Subclasses react through onVoiceEvent and onActionResult, and exitScene marks
 * the presenter destroyed. The view presenter is held only through a weak reference, so
 * getPresenter may return null at any time and callers must check it.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import logging.AssistantLogger;
import app.scene.WakeSceneManager;
import app.voice.ui.DidiVoiceViewPresenter;
import app.voice.ui.VoiceTimer;
import app.voice.ui.VoiceView;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class WakeScenePresenter {

    public static final String TAG = "WakeScenePresenter";

    public WakeScene wakeScene;

    public VoiceTimer voiceTimer;

    public WeakReference<DidiVoiceViewPresenter> viewRef;

    public boolean destroyed;

    public String sceneId;

    public abstract void onVoiceEvent(VoiceView view, int voiceEventType);

    public abstract void onActionResult(ActionResult result);

    /**
     * Null unless a subclass overrides it.
     */
    public String getSceneName() {
        return null;
    }

    /**
     * Returns null when nothing is bound, the presenter was garbage collected, or it reports
     * isDismissed.
     */
    public DidiVoiceViewPresenter getPresenter() {
        if (viewRef != null) {
            DidiVoiceViewPresenter view = viewRef.get();
            if (view != null) {
                boolean destroyed = view.isDismissed();
                return destroyed ? null : view;
            }
        }
        return null;
    }

    public void bindPresenter(DidiVoiceViewPresenter viewPresenter) {
        // A null presenter is logged and ignored, leaving any earlier binding in place.
        if (viewPresenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        viewRef = new WeakReference<>(viewPresenter);
        viewPresenter.addListener(new DidiVoiceViewPresenter.Listener() {
            @Override
            public void onFinished(VoiceView voiceView) {
            }

            @Override
            public void onListening(VoiceView voiceView) {
            }

            @Override
            public void onRelease(VoiceView voiceView, int i) {
                // Only onRelease is forwarded, passing its int as onVoiceEvent's voiceEventType;
                // the other callbacks do nothing.
                onVoiceEvent(voiceView, i);
            }

            @Override
            public void onError(VoiceView voiceView) {
            }
        });
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Base priority is 0; subclasses may override it.
     */
    public int getPriority() {
        return 0;
    }

    public long getWakeSceneRetainTime() {
        // Returns the timer's elapsed milliseconds only when both a scene and a timer are set, and
        // -1 otherwise.
        if (wakeScene != null && voiceTimer != null) {
            long hostRemainTime = voiceTimer.elapsedMillis();
            log("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1;
    }

    public void setVoiceTimer(VoiceTimer voiceTimer) {
        this.voiceTimer = voiceTimer;
    }

    /**
     * Subclasses overriding this must call super so the scene, id and presenter binding are
     * stored.
     */
    @CallSuper
    public void enterScene(Context context, String sceneId, WakeScene wakeScene, WakeSceneManager.Callback wakeSceneCallback, DidiVoiceViewPresenter presenter) {
        log("enterScene " + wakeScene);
        this.wakeScene = wakeScene;
        this.sceneId = sceneId;
        bindPresenter(presenter);
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public void log(String msg) {
        AssistantLogger.getInstance().log(TAG, msg);
    }

    @CallSuper
    public void exitScene() {
        destroyed = true;
        // Clearing wakeScene also makes getWakeSceneRetainTime return -1.
        wakeScene = null;
    }

    public WakeScene getActiveScene() {
        // Checks destroyed first, so after exitScene this returns null regardless of wakeScene.
        if (destroyed) {
            return null;
        }
        return wakeScene;
    }
}
