/*
 * Builds grab results for selectable orders in three ways. From the grab reply's JSON, Gson fills
 * the fields and the errno is mapped to a result code. From another result, only the order id is
 * copied. From a passenger-cancel push, the code is set to ORDER_CANCEL. Callers can then make
 * sure the tips text is set, falling back to a string resource, before the result is shown.
 */
package com.didi.sdk.business.core.orderselector.model;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.orderselector.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The outcome of grabbing a selectable order, from the grab reply or from a result the broadcast
 * order cache heard; {@link Data} carries the tips to show and what a refusal came with.
 */
public class SelectableOrderGrabResult extends BaseBroadOrderStriveResult {

    /**
     * Null when the reply carries no data; ensureTips creates it when needed.
     */
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    /** The reply of a grab request; an empty or unreadable reply gives code OTHER. */
    public static SelectableOrderGrabResult parseFromStriveRequest(String json) {
        SelectableOrderGrabResult result = null;
        // Gson throws a RuntimeException subclass on malformed JSON. That case is logged and then
        // handled like an empty reply, for which fromJson returns null.
        try {
            result = new Gson().fromJson(json, SelectableOrderGrabResult.class);
        } catch (RuntimeException e) {
            LogFacade.getInstance().info("SelectableOrderGrabResult failed to parse: " + e.getMessage());
        }
        if (result == null) {
            result = new SelectableOrderGrabResult();
            result.resultCode = StriveOrderResultCode.OTHER;
        } else {
            // A parsed reply takes its result code from its own errno through codeOf.
            result.resultCode = codeOf(result.errno);
        }
        return result;
    }

    /** A result for the order of a result the cache heard. */
    public static SelectableOrderGrabResult parseFrom(BroadOrderStriveResult result) {
        // Nothing else of the given result is copied, and data stays null.
        SelectableOrderGrabResult grabResult = new SelectableOrderGrabResult();
        grabResult.setOrderID(result.getOrderID());
        return grabResult;
    }

    /** A cancelled result for the order that the passenger's cancel push names. */
    public static SelectableOrderGrabResult parseFromPsgCancelledPush(BroadOrderResultCancelled result) {
        SelectableOrderGrabResult grabResult = new SelectableOrderGrabResult();
        grabResult.setOrderID(result.mOrderId);
        grabResult.resultCode = StriveOrderResultCode.ORDER_CANCEL;
        return grabResult;
    }

    /** Gives the tips, when empty, the text that the order was taken by another driver. */
    public SelectableOrderGrabResult ensureTipsInfoNoEmptyForOrderStriven() {
        return ensureTips(R.string.hh_orderselector_order_striven);
    }

    /** Gives the tips, when empty, the text that the passenger cancelled the order. */
    public SelectableOrderGrabResult ensureTipsInfoNoEmptyForPsgCancel() {
        return ensureTips(R.string.hh_orderselector_psg_cancel);
    }

    /**
     * Creates data when it is missing, then fills tipsInfo from the string resource only when
     * tipsInfo is null or empty, so a server text always wins. For example, tips_info "" gets the
     * resource text, while any non-empty text is kept. Returns this, so callers can chain it after
     * a parse.
     */
    private SelectableOrderGrabResult ensureTips(int textRes) {
        if (data == null) {
            data = new Data();
        }
        if (TextUtils.isEmpty(data.tipsInfo)) {
            data.tipsInfo = AppContextHolder.getInstance().getAppContext().getString(textRes);
        }
        return this;
    }

    /** The data of a grab reply. */
    public static class Data {
        /** The text to show the driver about the outcome. */
        @SerializedName("tips_info")
        public String tipsInfo;

        /** Why a start-off intercepted the grab, when it did. */
        @SerializedName("set_online_status")
        public OnlineStateServiceProvider.SetOnlineStatusResponse onlineStatusResponse;

        public OnlineStateServiceProvider.SetOnlineStatusResponse getOnlineStatusResponse() {
            return onlineStatusResponse;
        }
    }
}
