/*
 * Builds the request maps for the pay-info, coupon, view-display, order-query and prepay calls,
 * sends them through the api proxy, and turns each JSON reply into a typed response. init must run
 * first. It stores the context, the shared static payParams and the token, and it creates api,
 * which every request method uses; the failure path also reads mContext for its error text. Most
 * requests start from the same signed fields, added by addCommonParams from payParams, while
 * buildParams takes its fields from a FinPayViewParams instead. Replies reach callers either
 * through a ResultCallback or as an event dispatched by tag through EventDispatcher.
 */
package network;

import android.content.Context;
import android.text.TextUtils;

import com.didi.pay.R;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.fin.pay.pay.FinPayController;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.model.pay.FinPayViewParams;
import com.fin.pay.pay.net.response.FinPayBaseResponse;
import com.fin.pay.pay.net.response.FinPayCouponInfoResponse;
import com.fin.pay.pay.net.response.FinPayPayInfoResponse;
import com.fin.pay.pay.net.response.FinPayViewDisplayResponse;
import com.google.gson.Gson;

import callbacks.ResultCallback;
import events.EventDispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A single instance is created eagerly in the static field instance. The factory, params and api
 * are static, so every PayManager shares them, while mContext and token belong to the instance.
 */
public class PayManager {

    /**
     * Set by init. The network-failure handlers read it through getContext(PayManager) to load the
     * error string, so it must be in place before any request can fail.
     */
    public Context mContext;

    public static RpcServiceFactory rpcFactory;

    /**
     * The source of the common signed fields. It is null until init and again after
     * clearPayParams; while it is null, addCommonParams adds nothing and ticket is left out.
     */
    public static FinPaySDKPayParams payParams;

    public static PayApi api;

    /**
     * init replaces this only when the params carry a non-empty token, so a value set earlier by
     * setToken survives an init without one.
     */
    public String token;

    public static PayManager instance = new PayManager();

    /**
     * Static accessor that the anonymous callbacks use through PayManager.this to reach the
     * context of the manager that created them.
     */
    public static Context getContext(PayManager manager) {
        return manager.mContext;
    }

    /**
     * The instance is already built when the class loads, so the lock only guards this read.
     */
    public static synchronized PayManager getInstance() {
        return instance;
    }


    /**
     * Rebuilds the factory and api on every call, so a second init replaces the shared api used by
     * later requests. Requests already sent keep the callbacks they were given.
     */
    public void init(Context context, FinPaySDKPayParams params) {
        mContext = context;
        rpcFactory = new RpcServiceFactory(context);
        payParams = params;
        // An empty token leaves the field as it was rather than clearing it.
        if (!TextUtils.isEmpty(params.token)) {
            token = params.token;
        }
        // Online and offline currently use the same endpoint.
        if (params.isOnline) {
            api = rpcFactory.sevenlmrzxps(PayApi.class, "https://payments.example/pay-api/909/orders");
        } else {
            api = rpcFactory.sevenlmrzxps(PayApi.class, "https://payments.example/pay-api/909/orders");
        }
    }

    /**
     * Starts from a fresh params object with only isOnline set. The merchant fields stay at their
     * defaults, and addCommonParams still concatenates them; for example, a null prepay_id is sent
     * as the string "null".
     */
    public void initOnline(Context context) {
        FinPaySDKPayParams params = new FinPaySDKPayParams();
        params.isOnline = true;
        init(context, params);
    }

    /**
     * Every value becomes a string by concatenation with an empty string, so a null field is sent
     * as the text null and a number as its decimal form. Keys already in the map, such as
     * out_trade_no from queryOrder, are overwritten by these values.
     */
    public final void addCommonParams(HashMap map) {
        if (payParams != null) {
            map.put("merchant_id", payParams.merchant_id + "");
            map.put("prepay_id", payParams.prepay_id + "");
            map.put("out_trade_no", payParams.out_trade_no + "");
            map.put("noncestr", payParams.noncestr + "");
            map.put("timestamp", payParams.timestamp + "");
            map.put("device_no", payParams.device_no + "");
            map.put("sign", payParams.sign + "");
            map.put("sign_type", payParams.sign_type + "");
        }
    }

    /**
     * Sends the same request as getPayInfo, but broadcasts all three outcomes under one fixed
     * event tag instead of returning them to a caller. Listeners can tell success from failure
     * only by the response content.
     */
    public void queryPayInfoTagged(String extend, String pay_token){
        HashMap map = new HashMap();
        if (payParams != null) {
            // ticket is added whenever payParams exists. If token is null at that point, it is
            // sent as the text null.
            map.put("ticket", token + "");
        }
        // selected_detail is always present; a null or empty extend becomes an empty string.
        if(!TextUtils.isEmpty(extend)) {
            map.put("selected_detail", extend);
        } else {
            map.put("selected_detail", "");
        }
        if (!TextUtils.isEmpty(pay_token)) {
            map.put("pay_token", pay_token);
        }
        // The common fields are added last, so they win over any same-named key set above.
        addCommonParams(map);
        api.getPayInfo(map, createCallback(new ResultCallback<FinPayPayInfoResponse>() {
            @Override
            public void onSuccess(FinPayPayInfoResponse response) {
                EventDispatcher.getInstance().dispatch("didipay_event_tag_getpayinfo", response);
            }

            @Override
            public void onNetError(FinPayPayInfoResponse response) {
                EventDispatcher.getInstance().dispatch("didipay_event_tag_getpayinfo", response);
            }

            @Override
            public void onError(FinPayPayInfoResponse response) {
                EventDispatcher.getInstance().dispatch("didipay_event_tag_getpayinfo", response);
            }
        }, FinPayPayInfoResponse.class));
    }

    /**
     * The caller's callback must be non-null, because the wrapper calls it on each outcome without
     * a check.
     */
    public void getPayInfo(String extend, String pay_token, final ResultCallback<FinPayPayInfoResponse> callback) {
        HashMap map = new HashMap();
        if (payParams != null) {
            map.put("ticket", token + "");
        }
        if(!TextUtils.isEmpty(extend)) {
            map.put("selected_detail", extend);
        } else {
            map.put("selected_detail", "");
        }
        if (!TextUtils.isEmpty(pay_token)) {
            map.put("pay_token", pay_token);
        }
        addCommonParams(map);
        api.getPayInfo(map, createCallback(new ResultCallback<FinPayPayInfoResponse>() {
            @Override
            public void onSuccess(FinPayPayInfoResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onNetError(FinPayPayInfoResponse response) {
                callback.onNetError(response);
            }

            @Override
            public void onError(FinPayPayInfoResponse response) {
                callback.onError(response);
            }
        }, FinPayPayInfoResponse.class));
    }


    /**
     * Results are dispatched under the event name the caller gives, so one method can serve
     * several listeners. page_num is put as an int, not a string like the common fields.
     */
    public void getCouponInfo(final String event, String extend, int pageNum) {
        HashMap map = new HashMap();
        if (payParams != null) {
            map.put("ticket", token + "");
        }
        if(!TextUtils.isEmpty(extend)) {
            map.put("selected_detail", extend);
        } else {
            map.put("selected_detail", "");
        }
        addCommonParams(map);
        map.put("page_num", pageNum);
        // The coupon extras come from the controller's current view params, not from payParams.
        // coupon_extra_data is skipped when empty, and display_id is sent only when positive, so
        // an id of 0 or less is left out.
        FinPayViewParams params = FinPayController.getInstance().getViewParams();
        if (params != null) {
            if (!TextUtils.isEmpty(params.coupon_extra_data)) {
                map.put("coupon_extra_data", params.coupon_extra_data);
            }

            if (params.display_id > 0) {
                map.put("display_id", params.display_id);
            }
        }
        api.getCouponInfo(map, createCouponCallback(new ResultCallback<FinPayCouponInfoResponse>() {
            @Override
            public void onSuccess(FinPayCouponInfoResponse response) {
                EventDispatcher.getInstance().dispatch(event, response);
            }

            @Override
            public void onNetError(FinPayCouponInfoResponse response) {
                EventDispatcher.getInstance().dispatch(event, response);
            }

            @Override
            public void onError(FinPayCouponInfoResponse response) {
                EventDispatcher.getInstance().dispatch(event, response);
            }
        }, FinPayCouponInfoResponse.class));
    }


    /**
     * All fields come from viewParams through buildParams. Passing -1 as pageNum keeps page_num
     * out of the map.
     */
    public void getViewDisplay(final FinPayViewParams viewParams, String extend, final ResultCallback<FinPayViewDisplayResponse> callback) {
        api.getViewDisplay(buildParams(viewParams, extend, -1), createViewDisplayCallback(new ResultCallback<FinPayViewDisplayResponse>() {
            @Override
            public void onSuccess(FinPayViewDisplayResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onNetError(FinPayViewDisplayResponse response) {
                callback.onNetError(response);
            }

            @Override
            public void onError(FinPayViewDisplayResponse response) {
                callback.onError(response);
            }
        }, FinPayViewDisplayResponse.class));
    }

    /**
     * The callback is typed on the base response, but the reply is parsed with the coupon response
     * class. On network failure, createCouponCallback also builds a FinPayCouponInfoResponse, so
     * the caller receives that subtype on every path.
     */
    public void getCouponDisplay(FinPayViewParams viewParams, String extend, int pageNum, final ResultCallback<FinPayBaseResponse> callback) {
        api.getCouponInfo(buildParams(viewParams, extend, pageNum), createCouponCallback(new ResultCallback<FinPayBaseResponse>() {
            @Override
            public void onSuccess(FinPayBaseResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onNetError(FinPayBaseResponse response) {
                callback.onNetError(response);
            }

            @Override
            public void onError(FinPayBaseResponse response) {
                callback.onError(response);
            }
        }, FinPayCouponInfoResponse.class));
    }

    /**
     * Returns an empty map when viewParams is null, even if extend or pageNum are given. Unlike
     * getCouponInfo, coupon_extra_data and display_id are always sent as strings, so a display_id
     * of 0 goes out as "0". Only a pageNum of 0 or more adds page_num, as an Integer;
     * getViewDisplay passes -1 and so gets no page_num.
     */
    public final HashMap<String, Object> buildParams(FinPayViewParams viewParams, String extend, int pageNum) {
        HashMap map = new HashMap();
        if (viewParams != null) {
            map.put("pay_amount", viewParams.pay_amount + "");
            map.put("discount_amount", viewParams.discount_amount + "");
            map.put("token", viewParams.token + "");
            map.put("merchant_id", viewParams.merchant_id + "");
            map.put("noncestr", viewParams.noncestr + "");
            map.put("timestamp", viewParams.timestamp + "");
            map.put("order_id", viewParams.order_id + "");
            map.put("limit_pay", viewParams.limit_pay + "");
            map.put("city_id", viewParams.city_id + "");
            map.put("product_line", viewParams.product_line + "");
            map.put("selected_detail", TextUtils.isEmpty(extend) ? "" : extend);
            map.put("device_no", viewParams.device_no + "");
            map.put("currency", viewParams.currency + "");
            map.put("trade_source", viewParams.trade_source + "");
            map.put("coupon_extra_data", viewParams.coupon_extra_data + "");
            map.put("display_id", viewParams.display_id + "");
            if (pageNum >= 0) {
                map.put("page_num", pageNum);
            }
        }
        return map;
    }

    /**
     * The value becomes the ticket on later pay-info and coupon requests, until an init with a
     * non-empty token replaces it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenOrEmpty() {
        return token == null ? "" : token;
    }

    /**
     * The out_trade_no put here is then overwritten by addCommonParams with the same payParams
     * value. All three outcomes go out under one fixed query event tag.
     */
    public void queryOrder() {
        HashMap map = new HashMap();
        if (payParams != null) {
            map.put("out_trade_no", payParams.out_trade_no + "");
        }
        addCommonParams(map);
        api.queryOrder(map, createCallback(new ResultCallback<FinPayBaseResponse>() {
            @Override
            public void onSuccess(FinPayBaseResponse response) {
                EventDispatcher.getInstance().dispatch("fin_pay_event_query", response);
            }

            @Override
            public void onNetError(FinPayBaseResponse response) {
                EventDispatcher.getInstance().dispatch("fin_pay_event_query", response);
            }

            @Override
            public void onError(FinPayBaseResponse response) {
                EventDispatcher.getInstance().dispatch("fin_pay_event_query", response);
            }
        }, FinPayBaseResponse.class));
    }

    /**
     * Unlike the pay-info calls, prepay sends no ticket. Both optional fields are omitted when
     * null or empty.
     */
    public void prepay(String pay_token, String pay_type_detail) {
        HashMap<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(pay_token)) {
            map.put("pay_token", pay_token);
        }
        if (!TextUtils.isEmpty(pay_type_detail)) {
            map.put("pay_type_detail", pay_type_detail);
        }
        addCommonParams(map);
        api.prepay(map, createCallback(new ResultCallback<FinPayBaseResponse>() {
            @Override
            public void onSuccess(FinPayBaseResponse response) {
                EventDispatcher.getInstance().dispatch("fin_pay_event_prepay", response);
            }

            @Override
            public void onNetError(FinPayBaseResponse response) {
                EventDispatcher.getInstance().dispatch("fin_pay_event_prepay", response);
            }

            @Override
            public void onError(FinPayBaseResponse response) {
                EventDispatcher.getInstance().dispatch("fin_pay_event_prepay", response);
            }
        }, FinPayBaseResponse.class));
    }

    /**
     * Returns null before init and after clearPayParams.
     */
    public String getPrepayId() {
        return payParams == null ? null : payParams.prepay_id;
    }

    /**
     * Clears only the shared params. api, token and context remain, so later requests still go
     * out, but without the common fields or a ticket.
     */
    public void clearPayParams() {
        payParams = null;
    }

    /**
     * Adapts the raw RPC callback to a ResultCallback. On a reply, the JSON is re-serialised,
     * parsed by Gson into clazz, and routed to onSuccess or onError by isSuccess(). On an
     * IOException, a response with error_code -1 and the localised network-error text goes to
     * onNetError. With a null callback, each path only parses or logs.
     */
    public RpcService.Callback<JSONObject> createCallback(final ResultCallback callback, final Class clazz) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                FinPayBaseResponse response = (FinPayBaseResponse) new Gson().fromJson(jsonObject.toString(), clazz);
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    // This path always builds a FinPayPayInfoResponse, whatever clazz is. Callers
                    // that read only error_code and error_msg see -1 and the network-error text.
                    FinPayBaseResponse response = new FinPayPayInfoResponse();
                    response.error_code = -1;
                    response.error_msg = PayManager.getContext(PayManager.this).getResources().getString(R.string.fin_pay_net_error);
                    callback.onNetError(response);
                }
            }
        };
    }

    /**
     * Routes replies the same way as createCallback, except that the network-failure response is a
     * FinPayViewDisplayResponse, the type getViewDisplay's caller expects.
     */
    public RpcService.Callback<JSONObject> createViewDisplayCallback(final ResultCallback callback, final Class clazz) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                FinPayBaseResponse response = (FinPayBaseResponse) new Gson().fromJson(jsonObject.toString(), clazz);
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    FinPayBaseResponse response = new FinPayViewDisplayResponse();
                    response.error_code = -1;
                    response.error_msg = PayManager.getContext(PayManager.this).getResources().getString(R.string.fin_pay_net_error);
                    callback.onNetError(response);
                }
            }
        };
    }

    /**
     * Routes replies the same way again, building a FinPayCouponInfoResponse on network failure,
     * so both coupon requests get the coupon subtype on the failure path too.
     */
    public RpcService.Callback<JSONObject> createCouponCallback(final ResultCallback callback, final Class clazz) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                FinPayBaseResponse response = (FinPayBaseResponse) new Gson().fromJson(jsonObject.toString(), clazz);
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    FinPayBaseResponse response = new FinPayCouponInfoResponse();
                    response.error_code = -1;
                    response.error_msg = PayManager.getContext(PayManager.this).getResources().getString(R.string.fin_pay_net_error);
                    callback.onNetError(response);
                }
            }
        };
    }

    /**
     * Returns the same field as the static getContext(PayManager); it is null before init.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * When payParams has an extInfo map, this returns that map itself, so changes made by the
     * caller reach the params. Otherwise it returns a new empty map that is not stored anywhere.
     */
    public Map<String, String> getExtInfo() {
        if (payParams != null && payParams.extInfo != null) {
            return payParams.extInfo;
        }
        return new HashMap<>();
    }

}
