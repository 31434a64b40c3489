// Stand-in for the Hebe monthly-pay SDK (billing backend, not served): answers each request at once;
// the pay result is unpaid ("PAYING") unless a test has set HebeTask paid.
package com.xiaojukeji.finance.hebe.net;

import com.xiaojukeji.finance.hebe.HebeTask;
import com.xiaojukeji.finance.hebe.net.response.HebeBaseResponse;
import com.xiaojukeji.finance.hebe.net.response.HebeOrderInfo;
import com.xiaojukeji.finance.hebe.net.response.HebePayResult;
import com.xiaojukeji.finance.hebe.net.response.HebeUnifyResponse;

public class HebeApi {
    private static final HebeApi INSTANCE = new HebeApi();

    public static HebeApi getInstance() {
        return INSTANCE;
    }

    public void queryContractStatus(HebeCallback<HebeUnifyResponse> callback) {
        callback.onSuccess(new HebeUnifyResponse<>());
    }

    public void queryPayResult(HebeCallback<HebeUnifyResponse<HebePayResult>> callback) {
        HebeUnifyResponse<HebePayResult> response = new HebeUnifyResponse<>();
        response.data = new HebePayResult();
        response.data.payResultEnum = HebeTask.getInstance().isPaid() ? "SUCCESS" : "PAYING";
        callback.onSuccess(response);
    }

    public void submitOrder(int finProductId, int periodId, byte amtOverRide, HebeOrderInfo.Discount discount,
                            HebeCallback<HebeBaseResponse> callback) {
        callback.onSuccess(new HebeBaseResponse());
    }

    public void queryOrderInfo(HebeCallback<HebeUnifyResponse<HebeOrderInfo>> callback) {
        HebeUnifyResponse<HebeOrderInfo> response = new HebeUnifyResponse<>();
        response.data = HebeTask.getInstance().getOrderInfo();
        callback.onSuccess(response);
    }
}
