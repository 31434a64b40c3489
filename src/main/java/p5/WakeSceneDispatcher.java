/*
 * Chooses and enters a wake scene. It returns null when wakeScene is null, when taskId is empty,
 * or when the scene is neither a change-route nor a change-destination scene. Otherwise it creates
 * the matching scene, enters it with all the arguments, and returns it already entered.
 */
package p5;

import android.content.Context;
import android.text.TextUtils;

import app.voice.ui.DidiVoiceViewPresenter;

import com.didi.map.sdk.assistant.business.AssistantVoiceEvent;
import com.didi.map.sdk.assistant.business.BaseWakeScene;
import com.didi.map.sdk.assistant.ui.WakeScene;

/**
 * 根据wakesence返回对应的BaseWakeScene
 *
 * <p>
 */
public class WakeSceneDispatcher {

    public static final String TAG = "WakeSceneDispatcher";

    /**
     * SceneInfo，可携带信息
     */
    public static class SceneInfo {

    }

    /**
     * Carries a voice event into the scene; ChangeRouteScenePresenter plays it with the scene's
     * TTS text appended.
     */
    public static class SceneInfoWithEvent extends SceneInfo {
        public AssistantVoiceEvent event;
    }

    /**
     * 进入场景
     */
    public static BaseWakeScene enter(Context context, String taskId, WakeScene wakeScene,
                                               SceneInfo sceneInfo, DidiVoiceViewPresenter presenter) {

        if (wakeScene == null) {
            logging.AssistantLogger.getInstance().log(TAG, "enter failed for wakeScene is null");
            return null;
        }

        if (TextUtils.isEmpty(taskId)) {
            logging.AssistantLogger.getInstance().log(TAG, "enter failed for pageName is null");
            return null;
        }

        // The change-route check comes first, so a scene flagged as both change-route and
        // change-destination gets ChangeRouteScenePresenter.
        if(wakeScene.isChangeRoute()){
            BaseWakeScene scene = new ChangeRouteScenePresenter();
            // enterScene runs before the scene is returned, so any prompt playback has already
            // begun when the caller receives it.
            scene.enterScene(context, taskId, wakeScene, sceneInfo, presenter);
            return scene;
        } else if(wakeScene.isChangeDest()){
            BaseWakeScene scene = new ChangeDestScene();
            scene.enterScene(context, taskId, wakeScene, sceneInfo, presenter);
            return scene;
        }else {
            return null;
        }
    }

}
