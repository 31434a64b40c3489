/*
 * Base scene presenter that keeps isQuit in step with its lifecycle. Entering with scene info
 * clears it and goes on to the five-argument enterScene with this scene's sceneFinishListener;
 * exitScene sets it before the inherited exit. Subclasses overriding either method must call
 * super, as @CallSuper asks.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;

import app.scene.WakeSceneManager;
import app.voice.ui.DidiVoiceViewPresenter;

import com.didi.map.sdk.assistant.ui.WakeScene;

import p5.WakeSceneDispatcher;

/**
 * A wake scene that WakeSceneDispatcher enters with the scene's info. Until it quits, the scene
 * works on; sceneFinishListener hears when it is done.
 */
public abstract class BaseWakeScene extends WakeScenePresenter {

    /**
     * true once exitScene has run, until the next enterScene.
     */
    public boolean isQuit;

    public WakeSceneManager.Callback sceneFinishListener;

    @CallSuper
    public void enterScene(Context context, String sceneId, WakeScene wakeScene,
            WakeSceneDispatcher.SceneInfo sceneInfo, DidiVoiceViewPresenter presenter) {
        isQuit = false;
        // sceneFinishListener must already be set, since its value at this moment is what the
        // inherited enterScene receives.
        enterScene(context, sceneId, wakeScene, sceneFinishListener, presenter);
    }

    @Override
    @CallSuper
    public void exitScene() {
        // Set before super.exitScene, so code reached during the inherited exit already sees the
        // scene as quit.
        isQuit = true;
        super.exitScene();
    }
}
