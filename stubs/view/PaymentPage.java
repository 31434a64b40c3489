// Stand-in for the monthly-pay cashier page (Hebe SDK, billing, not served): what PaymentPoller reports to.
package view;

import com.xiaojukeji.finance.hebe.net.response.HebeUnifyResponse;

public interface PaymentPage {
    void handleResponse(HebeUnifyResponse response, int type);

    void onSuccess(HebeUnifyResponse response, int type);

    void onError(int type);

    void onPollingStart(int type);

    void showPollingStarted();

    void showPollingStopped();
}
