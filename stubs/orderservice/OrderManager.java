// Stand-in for the order SDK (backend host, not rebuilt): fetches an order's detail from the driver backend ("dGetOrderDetail").
package orderservice;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.annotations.SerializedName;

import ordermodel.OrderItem;

public final class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();

    private final OrderSession session = new OrderSession();

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    /** The order session: the order being served, as the serving flow last set it. */
    public OrderSession getOrderInfo() {
        return session;
    }

    /**
     * Fetches the order of the trip and tells the listener on the main thread. This stand-in keeps
     * no orders, so every fetch asks the backend, whatever forceRefresh says.
     */
    public void fetchOrder(String oid, String travelId, boolean forceRefresh, OrderCallbacks.Listener listener) {
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetOrderDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .addParam("travel_id", travelId)
                .build();
        NetRequestManager.getInstance().request(param, new NetRequestCallback<OrderResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderResponse response) {
                if (response != null && response.errno == 0 && response.data != null) {
                    listener.onSuccess(response.data);
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                listener.onFailure();
            }
        });
    }

    /** The backend's answer: the order. */
    public static class OrderResponse extends BaseNetResponse {
        @SerializedName("data")
        public OrderItem data;
    }

    /** Holds the order being served; null when none. */
    public static final class OrderSession {
        private volatile order.OrderInfo currentOrder;

        public order.OrderInfo getCurrentOrder() {
            return currentOrder;
        }

        public void setCurrentOrder(order.OrderInfo order) {
            currentOrder = order;
        }
    }
}
