/*
 * Wake scene for changing the route. On entry it shows a waiting state and plays the event carried
 * by SceneInfoWithEvent, with the scene's TTS text appended. It then reports the scene finished.
 * Unless the presenter was dismissed or the scene quit, it next plays an activation sound and
 * starts voice listening. Both that completion path and any voice event go through finishPlayOnce,
 * whose finished flag lets onSceneFinish fire at most once.
 */
package p5;

import android.content.Context;

import app.voice.ui.DidiVoiceViewPresenter;
import app.voice.ui.VoiceView;

import com.didi.map.sdk.assistant.business.AssistantVoiceEvent;
import com.didi.map.sdk.assistant.business.BaseWakeScene;
import com.didi.map.sdk.assistant.business.WakeSceneCallback;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import app.assistant.VoiceEngine;

/**
 *换路的场景逻辑管理
 */
public class ChangeRouteScenePresenter extends BaseWakeScene {

    public static final String TAG2 = "ChangeRouteScenePresenter";
    /**
     * Once true, it is never reset, not even in exitScene, so this instance reports finish at most
     * once.
     */
    public boolean finished;

    @Override
    public void onActionResult(ActionResult result) {
    }

    @Override
    public void onVoiceEvent(VoiceView voiceView, int i) {
        // Every voice event finishes the scene, whatever its id.
        finishPlayOnce();
    }

    @Override
    public void enterScene(final Context context, String taskId, WakeScene wakeScene,
                                  WakeSceneDispatcher.SceneInfo sceneInfo, final DidiVoiceViewPresenter presenter) {
        super.enterScene(context, taskId, wakeScene, sceneInfo, presenter);
        if (presenter != null) {
            presenter.showWaiting(null);
        }
        // Shared by both play paths. It reports finish first and only then checks dismissal and
        // quit, so finish is reported even when the activation sound is skipped.
        final Runnable onPlayComplete = new Runnable() {
            @Override
            public void run() {
                boolean removed = presenter != null && presenter.isDismissed();
                log("play enterScene vaTtsText onPlayComplete isRemoved=" + removed
                        + " quit=" + isQuit);
                finishPlayOnce();
                if (removed) {
                    return;
                }
                if (isQuit) {
                    return;
                }
                // Plays the bundled activation audio. Listening starts only after it completes,
                // and isQuit is checked again because the scene can be quit during playback.
                AssistantVoiceEvent wavText = new AssistantVoiceEvent(0, "",
                        "navi/voiceassist_activation.m4a",
                        "");
                wavText.setEnabled(true);
                b6.VoicePlayer.getInstance().play(wavText,
                        new WakeSceneCallback() {
                            @Override
                            public void onPlayDone() {
                                if (isQuit) {
                                    log("play welcome done but return for isQuit");
                                    return;
                                }
                                logging.AssistantLogger.getInstance().log(TAG2, "playDone.playDone()");
                                if (context != null) {
                                    VoiceEngine.getInstance(context).startListening();
                                }
                            }
                        });
            }
        };
        // For a plain SceneInfo or null, neither branch runs: nothing is played and this method
        // does not finish the scene.
        if (sceneInfo instanceof WakeSceneDispatcher.SceneInfoWithEvent) {
            WakeSceneDispatcher.SceneInfoWithEvent data = (WakeSceneDispatcher.SceneInfoWithEvent) sceneInfo;
            if (data.event != null) {
                AssistantVoiceEvent wavText = data.event;
                // wavText and data.event are the same object, so this changes the event held by
                // sceneInfo. The texts are joined with no separator.
                wavText.setText(data.event.getText() + wakeScene.getVaTtsText());
                b6.VoicePlayer.getInstance().play(data.event, new WakeSceneCallback() {
                    @Override
                    public void onPlayDone() {
                        onPlayComplete.run();
                    }
                });
            } else {
                onPlayComplete.run();
            }
        }
    }

    @Override
    public void exitScene() {
        super.exitScene();
    }

    /**
     * Returns early while no listener is set, and then it leaves finished false, so a later call
     * can still fire once a listener exists.
     */
    public final void finishPlayOnce() {
        if (sceneFinishListener == null || finished) {
            return;
        }
        finished = true;
        sceneFinishListener.onSceneFinish();
    }
}
