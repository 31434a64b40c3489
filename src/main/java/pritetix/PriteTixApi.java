/*
 * Every request starts from params, which fixes POST, main-thread callbacks, the current session
 * id and tab_type. The six fetch methods differ only in which of scene, sort_type and touch_type
 * they add through fetch. requestStrive builds the grab request the same way with its own fields.
 * Each method returns NetRequestManager's tag, which is later passed to cancelRequest.
 */
package pritetix;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.constants.RequestScene;
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.orderselector.request.RequestPolicy;
import orderrequest.TouchEvent;

/**
 * The order selector's requests for one tab: the order list (dGetInstantOrderList) and the grab
 * (dStriveOrder); both path names are chosen here, the tree names none. Each returns the request's
 * tag, by which {@link #cancelRequest} cancels it.
 */
public class PriteTixApi implements StriveRequester {

    /**
     * Sent as tab_type in every request and used in getTag.
     */
    private final OrderTabType tabType;

    public PriteTixApi(OrderTabType tabType) {
        this.tabType = tabType;
    }

    /**
     * The fixed prefix followed by the enum constant's name, so each tab gets its own string.
     */
    public String getTag() {
        return "PriteTixApi_" + tabType.name();
    }

    /**
     * Takes a tag returned by one of the fetch methods or by requestStrive.
     */
    public void cancelRequest(Object tag) {
        NetRequestManager.getInstance().cancel(tag);
    }

    /**
     * Passes a null sortType, so this request carries no sort_type.
     */
    public Object fetchFirstIn(RequestScene scene, TouchEvent touchEvent,
            NetRequestCallback<InstantOrderListResponse> callback) {
        return fetch(scene, null, touchEvent, callback);
    }

    /**
     * fetchAuto and fetchGrabFailed build identical requests; only the scene the caller passes
     * tells them apart.
     */
    public Object fetchAuto(RequestScene scene, int sortType, NetRequestCallback<InstantOrderListResponse> callback) {
        return fetch(scene, sortType, null, callback);
    }

    public Object fetchGrabFailed(RequestScene scene, int sortType,
            NetRequestCallback<InstantOrderListResponse> callback) {
        return fetch(scene, sortType, null, callback);
    }

    public Object fetchTouch(RequestScene scene, int sortType, TouchEvent touchEvent,
            NetRequestCallback<InstantOrderListResponse> callback) {
        return fetch(scene, sortType, touchEvent, callback);
    }

    public Object fetchSortChanged(RequestScene scene, int sortType, TouchEvent touchEvent,
            NetRequestCallback<InstantOrderListResponse> callback) {
        return fetch(scene, sortType, touchEvent, callback);
    }

    public Object fetchPullRefresh(RequestScene scene, int sortType, TouchEvent touchEvent,
            NetRequestCallback<InstantOrderListResponse> callback) {
        return fetch(scene, sortType, touchEvent, callback);
    }

    @Override
    public Object requestStrive(String oid, String pushToken, RequestPolicy policy, boolean isGrabFromDmcMsg,
            NetRequestCallback<String> callback) {
        // is_dmc_msg goes out as 1 or 0 rather than as a boolean.
        NetParam.Builder builder = params("dStriveOrder").addParam("oid", oid).addParam("push_token", pushToken)
                .addParam("is_dmc_msg", isGrabFromDmcMsg ? 1 : 0);
        // Only a TouchEvent policy adds touch_type. Any other RequestPolicy adds nothing, and so
        // does null, since instanceof is false for null.
        if (policy instanceof TouchEvent) {
            builder.addParam("touch_type", ((TouchEvent) policy).type);
        }
        return NetRequestManager.getInstance().request(builder.build(), callback);
    }

    /**
     * sortType is a boxed Integer so that null can mean "leave sort_type out"; the int overloads
     * box their value. For example, fetchAuto(scene, 2, cb) sends tab_type, scene and sort_type=2,
     * with no touch_type.
     */
    private Object fetch(RequestScene scene, Integer sortType, TouchEvent touchEvent,
            NetRequestCallback<InstantOrderListResponse> callback) {
        // The scene is sent by its enum name, so a null scene throws NullPointerException here.
        NetParam.Builder builder = params("dGetInstantOrderList").addParam("scene", scene.name());
        if (sortType != null) {
            builder.addParam("sort_type", sortType);
        }
        if (touchEvent != null) {
            builder.addParam("touch_type", touchEvent.type);
        }
        return NetRequestManager.getInstance().request(builder.build(), callback);
    }

    /**
     * The session id is read on every call, so each request carries the session that is current
     * when it is built.
     */
    private NetParam.Builder params(String path) {
        return new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl(path)
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("tab_type", tabType.name());
    }
}
