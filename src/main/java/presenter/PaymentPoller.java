/*
 * Runs a payment page's network requests and relays each callback to that page, tagged with a
 * TYPE_ byte naming the request. The page is held weakly. Every entry point and callback first
 * checks that it is still an added, non-detached Fragment, and drops the work otherwise.
 * Pay-result checks repeat: a pending result goes through triggerPoll and pollWhenDue, which
 * either queries at once or posts a delayed MSG_POLL to PollHandler. This goes on until a final
 * result, an error, or MAX_POLLING_TIMES queries. pollingTimes, pollingEnabled and lastPollTime
 * carry that loop's state between calls.
 */
package presenter;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.xiaojukeji.finance.hebe.HebeTask;
import com.xiaojukeji.finance.hebe.net.HebeApi;
import com.xiaojukeji.finance.hebe.net.HebeCallback;
import com.xiaojukeji.finance.hebe.net.response.HebeBaseResponse;
import com.xiaojukeji.finance.hebe.net.response.HebeOrderInfo;
import com.xiaojukeji.finance.hebe.net.response.HebePayResult;
import com.xiaojukeji.finance.hebe.net.response.HebeUnifyResponse;
import com.xiaojukeji.finance.hebe.util.LogUtil;
import com.xiaojukeji.finance.hebe.util.Tracker;
import com.xiaojukeji.finance.hebe.HebeConstants;

import discount.DiscountProvider;
import ig0.DiscountSource;

import view.PaymentPage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PaymentPoller {
    /**
     * Request tags passed to the page with every callback so it can tell which request answered;
     * pay-result polling uses TYPE_RESULT.
     */
    public static final byte TYPE_ORDER = 0;
    public static final byte TYPE_CONTRACT = 1;
    public static final byte TYPE_PAYMENT = 2;
    public static final byte TYPE_RESULT = 3;

    /**
     * Schedules delayed re-polls; the Handler is built with the no-argument constructor, so it
     * binds to the Looper of the thread that constructs this poller, and that thread needs one.
     */
    public final PollHandler pollHandler;
    /**
     * 轮询次数
     */
    public int pollingTimes;

    /**
     * Weak so a request in flight does not keep a closed page alive; it must hold a Fragment,
     * since isViewUnavailable casts to one.
     */
    public WeakReference<PaymentPage> viewRef;
    /**
     * 是否开启轮询
     */
    public boolean pollingEnabled = true;

    /**
     * Time in ms from elapsedRealtime when the last pay-result query was sent; pollWhenDue
     * measures the interval from here, so wall-clock changes do not skew it.
     */
    public long lastPollTime;


    /**
     * The handler gets a weak back-reference to this poller, so pending messages do not pin it.
     */
    public PaymentPoller(PaymentPage page) {
        viewRef = new WeakReference<>(page);
        pollHandler = new PollHandler(this);
    }

    /**
     * Unlike the other requests it does not call onPollingStart before querying; all three
     * callbacks forward to the page with TYPE_CONTRACT.
     */
    public void queryContractStatus() {
        if (isViewUnavailable()) {
            return;
        }

        HebeApi.getInstance().queryContractStatus(new HebeCallback<HebeUnifyResponse>() {

            @Override
            public void onResponse(HebeUnifyResponse response) {
                // Checked again in each callback because the page may have been closed while the
                // request was in flight.
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().handleResponse(response, TYPE_CONTRACT);
            }

            @Override
            public void onSuccess(HebeUnifyResponse response) {
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().onSuccess(response, TYPE_CONTRACT);
            }

            @Override
            public void onError() {
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().onError(TYPE_CONTRACT);
            }
        });
    }

    /**
     * Returns true when the page reference is cleared or the Fragment is not added or is detached;
     * the cast throws if the page is not a Fragment.
     */
    public final boolean isViewUnavailable() {
        if (viewRef != null && viewRef.get() != null) {
            Fragment fragment = (Fragment) viewRef.get();
            if (fragment.isAdded() && !fragment.isDetached()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Re-enables polling after a stop at the limit and zeros the count, so the next pollPayResult
     * counts as a fresh start; each final pay-result callback calls it.
     */
    public void resetPolling() {
        if (!pollingEnabled) {
            pollingEnabled = true;
        }
        pollingTimes = 0;
    }

    public void pollPayResult() {
        if (isViewUnavailable()) {
            return;
        }

        if (!pollingEnabled) {
            return;
        }

        // A count of zero marks the first query of a run, so the page is told polling started;
        // resetPolling returns the count to zero after every final result.
        if (pollingTimes == 0) {
            //开始轮询
            LogUtil.log("start polling , mPollingTimes=%1s,pollingInterval=%2s,maxPollingTimes=%3s,orderId=%4s",
                    pollingTimes, HebeConstants.POLLING_INTERVAL, HebeConstants.MAX_POLLING_TIMES, getOrderId());
            viewRef.get().showPollingStarted();
        }

        // Example with a limit of 3: queries go out at counts 0, 1 and 2, and the call at count 3
        // stops, so at most MAX_POLLING_TIMES queries are sent per run; pollingEnabled then blocks
        // further calls until resetPolling.
        if (pollingTimes >= HebeConstants.MAX_POLLING_TIMES) {
            // 停止轮询
            LogUtil.log("stop polling , mPollingTimes=%1s,pollingInterval=%2s,maxPollingTimes=%3s,orderId=%4s",
                    pollingTimes, HebeConstants.POLLING_INTERVAL, HebeConstants.MAX_POLLING_TIMES, getOrderId());
            viewRef.get().showPollingStopped();

            pollingEnabled = false;
            return;
        }

        // Stamped before the request so the next interval counts from when this query was sent,
        // not from when its answer arrived.
        lastPollTime = SystemClock.elapsedRealtime();

        viewRef.get().onPollingStart(TYPE_RESULT);

        HebeApi.getInstance().queryPayResult(new HebeCallback<HebeUnifyResponse<HebePayResult>>() {
            @Override
            public void onResponse(HebeUnifyResponse<HebePayResult> response) {

                if (isViewUnavailable()) {
                    return;
                }

                resetPolling();
                viewRef.get().handleResponse(response, TYPE_RESULT);
            }

            @Override
            public void onSuccess(HebeUnifyResponse<HebePayResult> response) {

                if (isViewUnavailable()) {
                    return;
                }

                HebePayResult result = response.data;

                // Only SUCCESS and FAIL are final; any other value leaves the count as is and
                // schedules another query through triggerPoll.
                if ("SUCCESS".equals(result.getPayResultEnum())) {
                    resetPolling();
                    viewRef.get().onSuccess(response, TYPE_RESULT);
                } else if ("FAIL".equals(result.getPayResultEnum())) {
                    resetPolling();
                    viewRef.get().onSuccess(response, TYPE_RESULT);
                } else {
                    triggerPoll(PaymentPoller.this);
                }
            }

            @Override
            public void onError() {
                if (isViewUnavailable()) {
                    return;
                }

                resetPolling();
                viewRef.get().onError(TYPE_RESULT);
            }
        });
    }

    /**
     * Returns an empty string when there is no task or order info, so the log lines still format.
     */
    public final String getOrderId() {
        if (HebeTask.getInstance() == null || HebeTask.getInstance().getOrderInfo() == null) {
            return "";
        }

        return HebeTask.getInstance().getOrderInfo().getOrderId();
    }

    /**
     * Computes how much of POLLING_INTERVAL is left since lastPollTime; with an interval of 2000
     * ms and 500 ms elapsed, diff is 1500 and MSG_POLL is posted 1500 ms later, while 2500 ms
     * elapsed gives -500 and an immediate query.
     */
    public final void pollWhenDue() {
        long diff = SystemClock.elapsedRealtime() - lastPollTime;

        diff = HebeConstants.POLLING_INTERVAL - diff;

        LogUtil.log("diff = %1s interval = %2s", diff, HebeConstants.POLLING_INTERVAL);

        if (diff <= 0) {
            // Both branches raise the count once per re-poll: here directly, and in the delayed
            // branch inside PollHandler before it calls pollPayResult.
            pollingTimes++;
            pollPayResult();
        } else {
            pollHandler.sendEmptyMessageDelayed(HebeConstants.MSG_POLL, diff);
        }
    }

    /**
     * Passes the product, period, override flag and discount to the API as given and tags
     * callbacks with TYPE_PAYMENT.
     */
    public void submitOrder(int finProductId,
                            int periodId,
                            byte amtOverRide,
                            HebeOrderInfo.Discount discount) {

        if (isViewUnavailable()) {
            return;
        }

        viewRef.get().onPollingStart(TYPE_PAYMENT);
        HebeApi.getInstance().submitOrder(finProductId, periodId, amtOverRide, discount, new HebeCallback<HebeBaseResponse>() {
            @Override
            public void onResponse(HebeBaseResponse response) {
                if (isViewUnavailable()) {
                    return;
                }

                // The base response is copied into a new HebeUnifyResponse holding only errorCode
                // and errorMsg, so the page receives the same response type as for the other
                // requests.
                HebeUnifyResponse unifyResponse = new HebeUnifyResponse();
                unifyResponse.errorCode = response.errorCode;
                unifyResponse.errorMsg = response.errorMsg;
                viewRef.get().handleResponse(unifyResponse, TYPE_PAYMENT);

            }

            @Override
            public void onSuccess(HebeBaseResponse response) {
                if (isViewUnavailable()) {
                    return;
                }

                HebeUnifyResponse unifyResponse = new HebeUnifyResponse();
                unifyResponse.errorCode = response.errorCode;
                unifyResponse.errorMsg = response.errorMsg;
                viewRef.get().onSuccess(unifyResponse, TYPE_PAYMENT);
            }

            @Override
            public void onError() {
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().onError(TYPE_PAYMENT);
            }
        });
    }


    /**
     * Announces the request to the page with TYPE_ORDER before querying.
     */
    public void queryOrderInfo() {
        if (isViewUnavailable()) {
            return;
        }

        viewRef.get().onPollingStart(TYPE_ORDER);
        HebeApi.getInstance().queryOrderInfo(new HebeCallback<HebeUnifyResponse<HebeOrderInfo>>() {
            @Override
            public void onResponse(HebeUnifyResponse<HebeOrderInfo> response) {
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().handleResponse(response, TYPE_ORDER);
            }

            @Override
            public void onSuccess(HebeUnifyResponse<HebeOrderInfo> response) {
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().onSuccess(response, TYPE_ORDER);
            }

            @Override
            public void onError() {
                if (isViewUnavailable()) {
                    return;
                }

                viewRef.get().onError(TYPE_ORDER);
            }
        });
    }

    /**
     * Static entry used by the pay-result callback to re-enter the timing check on the given
     * poller.
     */
    public static void triggerPoll(PaymentPoller poller) {
        poller.pollWhenDue();
    }


    /**
     * Only the first map of the varargs is used and it is filled in place, so the caller's map
     * gains coupon_id and payscene; with none given, a new map is used.
     */
    @SafeVarargs
    public final void trackEvent(String name, Map<String, Object>... param) {

        Map<String, Object> paramMap;

        if (param != null && param.length != 0) {
            paramMap = param[0];
        } else {
            paramMap = new HashMap<>();
        }

        // 打点上报
        if (viewRef != null && viewRef.get() != null) {
            // 判断是否使用优惠券，添加优惠券id
            DiscountSource discountSource = ((DiscountProvider) viewRef.get()).getDiscountSource();

            // coupon_id is added only when the page is present, its discount source is set and
            // holds a discount; the cast requires the page to implement DiscountProvider.
            if (discountSource != null) {
                HebeOrderInfo.Discount discount = discountSource.getDiscount();
                if (discount != null) {
                    paramMap.put("coupon_id", discount.getRightsId());
                }
            }
        }

        String payscene = "";

        if (HebeTask.getInstance().getOrderInfo() != null) {
            payscene = HebeTask.getInstance().getOrderInfo().getSourceScene();
        }

        // Put last, so it replaces any payscene key in the caller's map; it stays empty when there
        // is no order info.
        paramMap.put("payscene", payscene);

        // 默认添加payscence

        Tracker.track(name, paramMap);
    }


    /**
     * Static with a weak owner so queued MSG_POLL messages do not keep the poller alive; other
     * message codes are ignored.
     */
    public static class PollHandler extends Handler {
        public WeakReference<PaymentPoller> owner;

        public PollHandler(PaymentPoller poller) {
            this.owner = new WeakReference<>(poller);
        }

        @Override
        public void handleMessage(Message msg) {
            // The poller may have been collected between posting and delivery; then the re-poll is
            // dropped.
            if (owner.get() == null) {
                return;
            }

            int type = msg.what;
            if (type == HebeConstants.MSG_POLL) {
                incrementPollingTimes(owner.get());
                owner.get().pollPayResult();
            }
        }
    }

    /**
     * Post-increment, so it returns the count before the increment; PollHandler ignores the value.
     */
    public static int incrementPollingTimes(PaymentPoller poller) {
        return poller.pollingTimes++;
    }
}
