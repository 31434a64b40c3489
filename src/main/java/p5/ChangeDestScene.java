/*
 * Wake scene for changing the destination. It keeps two pieces of state fed by action results: a
 * round count, which getPriority returns, and the candidate POI list, which getSceneName
 * serializes. enterScene seeds the candidates from VoiceManager's last action result and sets the
 * round to 1; exitScene resets the round to 0. Local errors can only raise the round count, and
 * they never touch the candidates.
 */
package p5;

import android.content.Context;
import android.text.TextUtils;

import app.voice.ui.DidiVoiceViewPresenter;
import app.voice.ui.VoiceView;

import com.didi.map.sdk.assistant.action.bean.CandidatePoi;
import com.didi.map.sdk.assistant.action.bean.SessionRound;
import com.didi.map.sdk.assistant.business.BaseWakeScene;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.google.gson.Gson;

import stats.JsonUtil;

public class ChangeDestScene extends BaseWakeScene {

    public static final String CHANGE_DEST_SCENE_NAME = "ChangeDestWakeScene";

    public Gson mGson = new Gson();

    /**
     * The round count: 1 after enterScene, 0 after exitScene, raised by one on local error 4002,
     * and set from the server's sessionRound on navi_end_replace_ignore.
     */
    public int mRoundCount;
    public CandidatePoi mCandidatePoi;

    @Override
    public void onActionResult(ActionResult action) {
        if (action == null) {
            return;
        }
        if (action instanceof LocalErrorActionResult) {
            final LocalErrorActionResult result = (LocalErrorActionResult) action;
            // Only error code 4002 advances the round; every other local error is ignored, and
            // none of them reach the candidate update.
            if (result.errorCode == 4002) {
                mRoundCount++;
            }
            return;
        }
        //更新candidate_poi
        updateCandidatePoi(action);

        //轮数从1开始
        if (TextUtils.equals("navi_end_replace_ignore", action.action)) {
            SessionRound round = JsonUtil.fromJson(action.action_Property, SessionRound.class);
            if (round != null) {
                // Example: a sessionRound of 2 sets the count to 3.
                mRoundCount = round.sessionRound + 1;
            }
        }
    }

    /**
     * Replaces the candidates only for the multiple and single replace actions; any other action
     * keeps the previous list. It reads action.action, so the action must not be null.
     */
    public final void updateCandidatePoi(ActionResult action) {
        if (TextUtils.equals("navi_end_replace_multiple", action.action)
                || TextUtils.equals("navi_end_replace_single", action.action)) {
            mCandidatePoi = JsonUtil.fromJson(action.action_Property, CandidatePoi.class);
        }
    }

    @Override
    public String getSceneName() {
        //获取候选列表
        if (mCandidatePoi != null && mCandidatePoi.poiDataList != null) {
            // Returns a JSON key/value fragment rather than a plain name, for example
            // "candidate_poi":[...] without surrounding braces. It returns null when there is no
            // candidate list.
            return "\"candidate_poi\":" + mGson.toJson(mCandidatePoi.poiDataList);
        }
        return null;
    }

    @Override
    public int getPriority() {
        return mRoundCount;
    }

    @Override
    public void enterScene(Context context, String pageId, WakeScene wakeScene, WakeSceneDispatcher.SceneInfo sceneInfo,
                                  DidiVoiceViewPresenter presenter) {
        super.enterScene(context, pageId, wakeScene, sceneInfo, presenter);
        //init data
        updateCandidatePoi(VoiceManager.getInstance().getLastActionResult());
        // Set after the candidate update, so every entry starts at round 1 regardless of earlier
        // state.
        mRoundCount = 1;
    }

    @Override
    public void onVoiceEvent(VoiceView voiceView, int eventId) {

    }

    @Override
    public void exitScene() {
        super.exitScene();
        mRoundCount = 0;
    }
}
