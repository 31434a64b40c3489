/*
 * Declares the voice assistant's three requests. Each takes a parameter object and reports the
 * parsed result or the failure through a listener rather than a return value.
 */
package u5;

import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;

import xd0.ResponseListener;

public interface TipsApi {

    void getListeningTips(CommonParam param, ResponseListener<ListeningContent> listener);

    void getAction(ActionParam actionParam, ResponseListener<ActionResult> listener);

    void getBubbleContent(CommonParam param, ResponseListener<BubbleContent> listener);
}
