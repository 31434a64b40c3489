/*
 * Keeps the online flag and sends start-off and end-off results out to registered listeners.
 * requestStartOff fetches start-off config, checks StatusChecker, then sends the online request
 * whose reply arrives in startOffCallback. requestEndOff sends the offline request, and its reply
 * is handled by an EndOffListener. Both paths show a loading dialog, track the errno, update the
 * online flag and the location-report biz status on success, and pass non-zero errnos to the
 * intercept processor. Listeners live in one shared SparseArray keyed by hash code and are called
 * through CarStatusAdapter, where a null response counts as failure.
 */
package com.didi.sdk.business.core.carstatus;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityHolder;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ConfigRequest;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.api.OnlineStateServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.RedEnvelopeServiceProvider;
import com.didi.sdk.business.core.home.api.CalendarNoticeApiProxy;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.ScreenWakeManager;
import com.didi.sdk.tools.utils.UtilsHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import checker.StatusChecker;

import dispatcher.ActionDispatcher;

import locator.ServiceLocator;

/*
    Implement information diffusion for car status changed and status flavor apply.
 */
public class CarStatusManager {
    /**
     * Passed to LoadingHelper as the loading timeout for both the start-off and end-off requests.
     */
    public static final long TIMEOUT_SECONDS = 20L;
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    public static CarStatusManager instance;
    public static final String ACTION_CAR_STATUS_OFF = "action_car_status_off";
    public static final String ACTION_START_OFF_SUCCESS = "action_start_off_success";
    /**
     * Keyed by the registered listener's hashCode. Wrapped listeners are stored under the caller's
     * hash, so removeListener with the same object finds the adapter.
     */
    public final SparseArray<CarStatusAdapter> adapters = new SparseArray<>(10);
    /**
     * Written only through setOnline, which also acquires or releases the screen wake flag.
     */
    public boolean online = false;
    /**
     * Set true when requestEndOff sends its request and cleared by EndOffListener on either reply
     * or error. Callers can check it to see whether an end-off request is pending.
     */
    public boolean endingOff;

    /**
     * Shared by every intercept call for both start-off and end-off responses.
     */
    public final CarStatusInterceptProcessor interceptProcessor = new CarStatusInterceptProcessor();

    public static synchronized CarStatusManager getInstance() {
        if (instance == null) {
            instance = new CarStatusManager();
        }
        return instance;
    }

    private CarStatusManager() {
    }

    public static void unregisterCarStatusOffReceiver(BroadcastReceiver broadcastReceiver) {
        BroadcastUtil.unregisterReceiver(broadcastReceiver, ACTION_CAR_STATUS_OFF);
    }

    public static void unregisterStartOffReceiver(BroadcastReceiver broadcastReceiver) {
        BroadcastUtil.unregisterReceiver(broadcastReceiver, ACTION_START_OFF_SUCCESS);
    }


    /**
     * Errors are ignored, and a received status is applied through CarStateFlavor. Listeners are
     * not notified on this path.
     */
    public void queryOnlineStatus() {
        final OnlineStatusBiz biz = new OnlineStatusBiz();
        biz.queryStatus(new NetRequestCallback<GetOnlineStatusResponse>() {
            @Override
            public void onReceiveError(final String url, final BaseNetResponse baseNetResponse) {
            }

            @Override
            public void onReceiveResponse(final String url, final GetOnlineStatusResponse response) {
                CarStateFlavor.handleGetOnlineResponse(response);
            }
        });
    }

    public void clearListeners() {
        adapters.clear();
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * A CarStatusAdapter is stored as is, and any other listener is wrapped first. SparseArray
     * replaces an existing entry with the same key, so adding the same listener twice keeps one
     * entry.
     */
    public void addListener(final ICarStatusListener listener) {
        if (listener != null) {
            final int hashCode = listener.hashCode();
            if (listener instanceof CarStatusAdapter) {
                adapters.append(hashCode, (CarStatusAdapter) listener);
            } else {
                adapters.append(hashCode, new CarStatusAdapter(listener));
            }
        }
    }

    /**
     * Removes by hash code, so passing the original listener also removes the adapter that wraps
     * it.
     */
    public void removeListener(final ICarStatusListener listener) {
        if (listener != null) {
            final int hashCode = listener.hashCode();
            adapters.remove(hashCode);
        }
    }


    /**
     * If the config fetch fails or the status check fails, listeners receive a null response and
     * report false. Otherwise the screen-on, wake and location-report steps run before the online
     * request is sent.
     */
    public void requestStartOff() {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.fetchStartOffConfig(configManager.getRequestProvider().getStartOffRequest(), new ConfigRequest.ConfigListener() {
            @Override
            public void onFailure(@NotNull ConfigRequest.ConfigResult configResult) {
                // A null response means failure to every listener.
                dispatchStartOff(null);
            }

            @Override
            public void onSuccess(@NotNull ConfigRequest.ConfigResult configResult) {
                // On an invalid status the checker's message is shown and the checker is reset, so
                // a later start-off attempt checks again.
                if (!StatusChecker.getInstance().isValid()) {
                    dispatchStartOff(null);
                    ToastHelper2.getInstance().showToast(StatusChecker.getInstance().getMessage());
                    StatusChecker.getInstance().reset();
                    return;
                }
                ScreenWakeManager.addLockScreenFlags(ActivityHolder.getInstance().getActivity());
                //屏幕常亮标记
                UtilsHolder.Holder.INSTANCE.setEnabled(AppContextHolder.getInstance().getAppContext(), true);
                LocationReportBusinessService.getInstance().startReport();

                // The loading dialog is dismissed in startOffCallback on both the error path and
                // the response path.
                LoadingHelper.getInstance().showLoading(BaseRawActivity.getTopActivity(), null, false, TIMEOUT_SECONDS, null);
                // The first argument is 1 here and 0 in requestEndOff. The reply is handled by
                // startOffCallback.
                new OnlineStatusBiz().requestOnlineStatus(1, 0, false, 1, 0, false, null, startOffCallback);
            }
        });
    }

    public boolean isEndingOff() {
        return endingOff;
    }

    /**
     * Handles the reply to the start-off online request. On a network error every listener gets a
     * null response and reports false.
     */
    public final NetRequestCallback<SetOnlineStatusResponse> startOffCallback = new NetRequestCallback<SetOnlineStatusResponse>() {
        @Override
        public void onReceiveError(final String url, final BaseNetResponse baseNetResponse) {
            TrackApi.getTracker().track("dSetOnlineStatus-1", baseNetResponse != null ? String.valueOf(baseNetResponse.errno) : "");
            dispatchStartOff(null);
            LoadingHelper.getInstance().dismissLoading();
            if (baseNetResponse != null) {
                ToastHelper2.getInstance().showToast(baseNetResponse.errmsg);
                LogFacade.getLog().info("startOff | " + "errno |" + baseNetResponse.errno + "| " + "errMsg: " + baseNetResponse.errmsg);
            }
        }

        @Override
        public void onReceiveResponse(final String url, SetOnlineStatusResponse response) {
            TrackApi.getTracker().track("dSetOnlineStatus-1", response != null ? String.valueOf(response.errno) : "");

            if (response != null) {
                // On success the online flag and biz status are set before listeners are notified,
                // so listeners already see isOnline() as true.
                if (response.errno == 0) {
                    CarStatusManager.getInstance().setOnline(true);
                    LocationReportBusinessService.getInstance().setBizStatus(9999);

                    dispatchStartOff(response);

                    LogFacade.getLog().info("startOff | " + "success");
                    //dismiss dialog if present
                    CalendarNoticeApiProxy.getInstance().dismissNotice();

                    // 上班，切换时拦截
                    SetOnlineStatusResponse.InterceptData interceptData = response.interceptData;
                    // After a successful start-off, an intercept runs only when the response
                    // carries intercept data with a non-zero type.
                    if (interceptData != null && interceptData.type != 0) {
                        intercept(true, response, new HandleInterceptCallback(response));
                    }
                } else {
                    // A non-zero errno does not notify listeners here. HandleInterceptCallback
                    // dispatches this same response if the processor calls back, and the adapter
                    // then reports false because errno is not 0.
                    intercept(true, response, new HandleInterceptCallback(response));
                }
            }
            // Runs for every response, including a null one, which notifies nobody.
            LoadingHelper.getInstance().dismissLoading();
        }
    };


    /**
     * isStartOff selects which callback method the processor's result is reported to. The boolean
     * result comes straight from the processor.
     */
    public boolean intercept(boolean isStartOff, SetOnlineStatusResponse response, @Nullable Callback callback) {
        return interceptProcessor.process(isStartOff, response, callback);
    }

    public final void dispatchStartOff(final SetOnlineStatusResponse response) {
        // Iterates from the end so that a listener removing itself during its callback does not
        // shift entries that have not yet been visited.
        for (int i = this.adapters.size() - 1; i >= 0; i--) {
            final CarStatusAdapter adapter = this.adapters.valueAt(i);
            if (adapter != null) {
                adapter.onStartOff(response);
            }
        }
    }

    public final void dispatchEndOff(final SetOnlineStatusResponse response) {
        for (int i = this.adapters.size() - 1; i >= 0; i--) {
            final CarStatusAdapter adapter = this.adapters.valueAt(i);
            if (adapter != null) {
                adapter.onEndOff(response);
            }
        }
    }

    /**
     * The autoOff flag is sent as 1 or 0. The confirmed flag is not sent; it is kept in the
     * EndOffListener and only decides whether the success toast is shown.
     */
    public void requestEndOff(boolean autoOff, @OnlineStateBusinessServiceProvider.EndOffCategory int operation, @OnlineStateBusinessServiceProvider.EndOffScene int scene, boolean privilege, boolean confirmed, boolean force, Map<String, String> cashList) {
        endingOff = true;
        LoadingHelper.getInstance().showLoading(BaseRawActivity.getTopActivity(), null, false, TIMEOUT_SECONDS, null);
        OnlineStatusBiz onlineStatusBiz = new OnlineStatusBiz();
        onlineStatusBiz.requestOnlineStatus(0, autoOff ? 1 : 0, privilege, operation, scene, force, cashList, new EndOffListener(confirmed));
    }

    /**
     * Going online unlocks the screen and acquires wake flag 4, and going offline releases that
     * same flag.
     */
    public void setOnline(boolean onLine) {
        if (onLine) {
            ScreenWakeManager.getInstance().unlockScreen();
            ScreenWakeManager.getInstance().acquireWithFlag(4);
        } else {
            ScreenWakeManager.getInstance().releaseWithFlag(4);
        }
        online = onLine;
    }


    public interface ICarStatusListener {
        void onStartOff(final boolean result, SetOnlineStatusResponse response);

        void onEndOff(final boolean result, SetOnlineStatusResponse response);
    }

    /**
     * Sets the flag offline and updates the biz status before dispatching, so listeners see
     * isOnline() as false.
     */
    public final void onEndOffSuccess(SetOnlineStatusResponse response, boolean confirmed) {
        CarStatusManager.getInstance().setOnline(false);
        LocationReportBusinessService.getInstance().setBizStatus(10000);

        dispatchEndOff(response);


        if (confirmed) {
            ToastHelper.getInstance().showToast(AppContextHolder.getInstance().getAppContext().getString(R.string.hh_carstatus_stop_order), 0);
        }

        LogFacade.getLog().info("endOff | " + "success");
    }

    public class EndOffListener implements NetRequestCallback<SetOnlineStatusResponse> {
        public final boolean confirmed;

        public EndOffListener(boolean confirmed) {
            this.confirmed = confirmed;
        }

        @Override
        public void onReceiveError(final String url, final BaseNetResponse baseNetResponse) {
            TrackApi.getTracker().track("dSetOnlineStatus-0", baseNetResponse != null ? String.valueOf(baseNetResponse.errno) : "");
            // Cleared before dispatching, so listeners see isEndingOff() as false.
            endingOff = false;
            dispatchEndOff(null);
            LoadingHelper.getInstance().dismissLoading();
            if (baseNetResponse != null) {
                ToastHelper2.getInstance().showToast(baseNetResponse.errmsg);
                LogFacade.getLog().info("endOff | errno |" + baseNetResponse.errno + "| errMsg: " + baseNetResponse.errmsg);
            }
        }

        @Override
        public void onReceiveResponse(final String url, SetOnlineStatusResponse response) {
            TrackApi.getTracker().track("dSetOnlineStatus-0", response != null ? String.valueOf(response.errno) : "");
            endingOff = false;

            // A null response notifies no listener.
            if (response == null) {
                return;
            }
            if (response.errno == 0) {
                onEndOffSuccess(response, confirmed);
                // Listeners were already notified by onEndOffSuccess, so the no-op callback keeps
                // them from receiving the result a second time.
                intercept(false, response, new EndOffNoInterceptCallBack());
                //dismiss calendar if now is offline
                CalendarNoticeApiProxy.getInstance().dismissNotice();
            } else if (response.errno == 118100) {
                FragmentActivity activity = AppContextHolder.getInstance().getCurrentActivity();
                RedEnvelopeServiceProvider envelopeServiceProvider = (RedEnvelopeServiceProvider) ServiceLocator.getService(RedEnvelopeServiceProvider.class).get();
                if (envelopeServiceProvider != null) {
                    envelopeServiceProvider.showRedEnvelope(activity, response.interceptData, (op, count, eventId) -> {
                        handleRedEnvelopeAction(op, count, eventId);
                    });
                }
            } else {
                intercept(false, response, new HandleInterceptCallback(response));
            }

            LoadingHelper.getInstance().dismissLoading();
        }

        /**
         * Action 2 retries end-off with the stored end-off params, if there are any. Action 1
         * calls ActionDispatcher. Any other action is ignored.
         */
        public static void handleRedEnvelopeAction(int actionType, int count, String eventId) {
            if (actionType == 2) {
                // retry end off
                OnlineStateBusinessServiceProvider.EndOffParams retryParams = OnlineStateBusinessService.getInstance().getEndOffParams();
                if (retryParams != null) {
                    OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.toBizParams(retryParams));
                }
            } else if (actionType == 1) {
                ActionDispatcher.getInstance().dispatch();
            }
        }
    }

    /**
     * Used after a successful end-off, where listeners have already been notified.
     */
    public class EndOffNoInterceptCallBack implements Callback {
        @Override
        public void onStartOffCallback(boolean success) {

        }

        @Override
        public void onEndOffCallback(boolean success) {

        }
    }


    /**
     * Relays an intercept result back to the listeners: start-off results go through
     * dispatchStartOff, end-off results through dispatchEndOff.
     */
    public class HandleInterceptCallback implements Callback {
        public SetOnlineStatusResponse response;

        public HandleInterceptCallback(SetOnlineStatusResponse response) {
            this.response = response;
        }

        @Override
        public void onStartOffCallback(boolean success) {
            // The success flag is ignored, so listeners receive the stored response and derive the
            // result from its errno. For example, errno 0 reports true and any other errno reports
            // false.
            dispatchStartOff(response);
        }

        @Override
        public void onEndOffCallback(boolean success) {
            dispatchEndOff(response);
        }
    }

    /**
     * These constant holders declare values only. They define no annotation members or target.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface OperationType {
        int OPERATION_END = 0;
        int OPERATION_START = 1;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface OnlineStatus {
        int ONLINE = 1;
        int OFFLINE = 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface AutoEndOffType {
        int AUTO_END_OFF_DISABLED = 0;
        int AUTO_END_OFF_ENABLED = 1;
    }
}
