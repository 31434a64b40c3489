/*
 * Requests one page from the message service, passing a fixed count of 10, and relays the outcome
 * to a single PagerCallback. Successes go straight through on whatever thread the service replies
 * on, while errors are posted to the main thread first. The callback must be set before a reply
 * arrives.
 */
package hj;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;

/**
 * Manage load pagers task
 */
public class PagerLoader {

    public PagerCallback callback;
    /**
     * One listener serves every request, so replies from overlapping loads reach the same callback
     * and cannot be told apart.
     */
    public final PagerRequestCallback listener = new PagerRequestCallback();

    public void loadPage(int id, int pageNo) {

        // When no message service is available, nothing is sent and the callback is never called.
        if(yi.MessageServiceProvider.getInstance().getMessageService() != null) {
            yi.MessageServiceProvider.getInstance().getMessageService().requestPagerList(id, pageNo, 10, listener);
        }

    }


    public void setCallback(PagerCallback callback) {
        this.callback = callback;
    }

    public class PagerRequestCallback implements NetRequestCallback<PagerInfo> {


        @Override
        public void onReceiveResponse(String requestType, PagerInfo response) {
            callback.onSuccess(response);
        }

        @Override
        public void onReceiveError(String requestType, BaseNetResponse netResponse) {
            // The request type and response details are dropped. Only the error signal reaches the
            // callback.
            Schedulers.runOnMainThread(this::notifyError);
        }

        public final void notifyError() {
            callback.onError();
        }
    }

    public interface PagerCallback {

        void onSuccess(PagerInfo pagerInfo);

        void onError();
    }
}
