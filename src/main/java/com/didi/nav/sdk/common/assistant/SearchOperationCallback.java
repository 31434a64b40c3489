/*
 * Runs when a search operation on the sug page finishes. Outside the self-driving scene it only
 * logs. Inside it, it marks the main page as current, opens the sug page with a padding taken from
 * the reported offset, reports the stored action result for the stored session, and speaks the
 * success prompt over that page.
 */
package com.didi.nav.sdk.common.assistant;

import android.app.Activity;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.SugPageHelper;
import com.didi.map.sdk.assistant.ui.SugPageView;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.NavLog;

final class SearchOperationCallback extends SugPageCallBack {
    /**
     * The result and session id are captured at construction so the later callback can report and
     * speak for the action that started the search.
     */
    final ActionResult actionResult;
    final String sessionId;

    SearchOperationCallback(ActionResult actionResult2, String str) {
        this.actionResult = actionResult2;
        this.sessionId = str;
    }

    @Override
    public void onSearchOperationDone(int i, int i2, Activity activity) {
        NavLog.log("voas_ActionExecutor", "OnSearchOperationDone: " + i + ", " + i2);
        // The padding is i2 plus DisplayUtils.dpToPx(activity, 6). It is computed before the scene
        // check but used only after it passes.
        int padding = i2 + DisplayUtils.dpToPx(activity, 6);
        if (!AssistantSceneManager.getInstance().isInSelfDrivingScene()) {
            NavLog.log("voas_ActionExecutor", "not in SelfDrivingScene");
            return;
        }
        AssistantSceneManager.getInstance().setCurrentPage("main_page", 3);
        SugPageView sugPage = SugPageHelper.showSugPage(activity, false, true, false, padding, "sug_page", new SugPageListener(this));
        // The report runs only after showSugPage returns, and its result is then passed to
        // speakSuccessTts.
        ActionExecutor.reportActionResult(this.actionResult, this.sessionId, 1);
        ActionExecutor.speakSuccessTts(this.actionResult.actionSuccTts, sugPage, 3);
    }
}
