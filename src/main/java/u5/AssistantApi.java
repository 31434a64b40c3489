/*
 * Sends the voice assistant's three requests (listening tips, the action for a spoken sentence and
 * bubble content) to a remote service through one process-wide instance made by getInstance. Each
 * method turns its parameter object into a body map, plus a query map built with the stored
 * context, wraps the listener in an RPC callback and calls the matching service method. The
 * callback forwards success and failure to the listener when one is given, and failures are also
 * counted with the tracker under a per-request name. A null parameter object ends the call with no
 * request and no listener call.
 */
package u5;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantTracker;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.maptrack.RpcServiceProvider;
import xd0.ResponseListener;

public class AssistantApi extends RpcServiceProvider implements TipsApi {

    /**
     * Used as the tag when getAction logs its request body.
     */
    public static final String SERVICE_NAME = "NaviAssistApi";

    /**
     * Built in the constructor by the inherited factory for the fixed base address; all three
     * requests go through it.
     */
    public VoiceAssistantService service;
    public static AssistantApi instance;
    public Context context;

    public AssistantApi(Context context) {
        super(context);

        this.context = context;
        String url = "https://poi.map.xiaojukeji.com";
        this.service = factory.sevenlmrzxps(VoiceAssistantService.class, url);
    }

    /**
     * Lazily creates the shared instance with double-checked locking; the context from the first
     * call is kept, and contexts passed later are ignored.
     */
    public static AssistantApi getInstance(Context context) {
        if (instance == null) {
            //处理同步
            synchronized (AssistantApi.class) {
                if (instance == null) {
                    instance = new AssistantApi(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void getListeningTips(CommonParam param, final ResponseListener<ListeningContent> listener) {
        if (param == null) {
            return;
        }


        Map<String, Object> body = new HashMap<>();
        body.put("cur_page", param.curPage);
        body.put("page_property", param.pageProperty);
        body.put("driver_id", param.driverId);
        body.put("driver_token", param.driverToken);
        body.put("driver_loc_lat", param.driverLocLat);
        body.put("driver_loc_lng", param.driverLocLng);
        if (!TextUtils.isEmpty(param.orderId)) {
            body.put("order_id", param.orderId);
        }

        // A null listener still lets failures be tracked, because the tracker call sits outside
        // the null check.
        final RpcService.Callback<ListeningContent> callback = new RpcService.Callback<ListeningContent>() {
            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    listener.onFailure(e);
                }

                AssistantTracker.trackRequestError("Listening", 1);
            }

            @Override
            public void onSuccess(ListeningContent listeningContent) {
                if (listener != null) {
                    listener.onSuccess(listeningContent);
                }
            }
        };

        // Query parameters come from the parameter object together with the context kept at
        // construction.
        Map<String, Object> header = param.buildQueryParams(context);
        service.getListeningTips(header, body, callback);
    }

    @Override
    public void getAction(ActionParam actionParam, final ResponseListener<ActionResult> listener) {
        if (actionParam == null) {
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("raw_text", actionParam.rawText);
        body.put("nlp_res", actionParam.nlpRes);
        body.put("cur_page", actionParam.curPage);
        body.put("page_property", actionParam.pageProperty);
        body.put("driver_id", actionParam.driverId);
        body.put("driver_token", actionParam.driverToken);
        body.put("driver_loc_lat", actionParam.driverLocLat);
        body.put("driver_loc_lng", actionParam.driverLocLng);
        // Unlike the two tip requests, order_id is put here even when it is empty or null.
        body.put("order_id", actionParam.orderId);

        int sessionRound = VoiceManager.getInstance().getSessionRound();
        // Only a positive round is sent; a round of 0 leaves the key out.
        if (sessionRound > 0) {
            body.put("session_round", sessionRound);
        }
        int cityId = xb0.CityProvider.getInstance().getCityInfo().getCityId();
        // Any city id from 0 upward is sent as a string, e.g. 12 becomes "12"; -1 and below leave
        // the key out.
        if (cityId > -1) {
            body.put("urbo",String.valueOf(cityId) );
        }
        if (VoiceManager.getInstance().hasSessionInfo()) {
            body.put("session_info", VoiceManager.getInstance().getSessionInfo().session_info);
            body.put("session_id", VoiceManager.getInstance().getSessionInfo().sessionId);
            // Clearing right after copying means the stored session info goes out with this one
            // request and is not repeated on later ones unless it is set again.
            VoiceManager.getInstance().clearSessionInfo();
        }
        //语音助手当前的客户端
        String clientName = VoiceManager.getInstance().getClientName();
        if (!TextUtils.isEmpty(clientName)) {
            body.put("client_name", clientName);
        }
        // driver_token is left out of the log
        Map<String, Object> loggedBody = new HashMap<>(body);
        loggedBody.remove("driver_token");
        logging.AssistantLogger.getInstance().log(SERVICE_NAME, loggedBody.toString());


        final RpcService.Callback<ActionResult> callback = new RpcService.Callback<ActionResult>() {
            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    listener.onFailure(e);
                }

                AssistantTracker.trackRequestError("getAction", 1);
            }

            @Override
            public void onSuccess(ActionResult actionResult) {
                if (listener != null) {
                    listener.onSuccess(actionResult);
                }
            }
        };

        Map<String, Object> header = actionParam.buildQueryParams(context);
        service.getAction(header, body, callback);
    }

    @Override
    public void getBubbleContent(CommonParam param, final ResponseListener<BubbleContent> listener) {
        if (param == null) {
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("cur_page", param.curPage);
        body.put("page_property", param.pageProperty);
        body.put("driver_id", param.driverId);
        body.put("driver_token", param.driverToken);
        body.put("driver_loc_lat", param.driverLocLat);
        body.put("driver_loc_lng", param.driverLocLng);
        if (!TextUtils.isEmpty(param.orderId)) {
            body.put("order_id", param.orderId);
        }

        final RpcService.Callback<BubbleContent> callback = new RpcService.Callback<BubbleContent>() {
            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    listener.onFailure(e);
                }

                AssistantTracker.trackRequestError("getBubbleContent", 1);
            }

            @Override
            public void onSuccess(BubbleContent bubbleContent) {
                if (listener != null) {
                    listener.onSuccess(bubbleContent);
                }
            }
        };

        Map<String, Object> header = param.buildQueryParams(context);
        service.getBubbleContent(header, body, callback);
    }
}
