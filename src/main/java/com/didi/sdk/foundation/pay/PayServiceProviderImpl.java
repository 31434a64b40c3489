/*
 * Starts a payment on the current top activity through UniversalPayAPI and passes its outcome to
 * the caller's ResultCallback. performPay first checks that the activity can be used. It then
 * builds the request with buildPayParams, which always sets the access key and user ticket, and
 * adds wallet, terminal, host and theme values only after setConfigProvider has supplied a
 * provider. Listeners live in a static concurrent set that every instance shares.
 */
package com.didi.sdk.foundation.pay;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

@ServiceProvider(PayService.class)
public class PayServiceProviderImpl implements PayService {

    public static final String TAG = "PayService -> ";
    /**
     * Static, so every instance shares one set; the ConcurrentHashMap backing lets threads add and
     * remove without locking, and adding a listener already present changes nothing.
     */
    public static final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<Listener, Boolean>());

    /**
     * Null until setConfigProvider runs; while it is null, buildPayParams leaves wxAppId,
     * tcTerminal, host and theme unset.
     */
    public ConfigProvider provider;

    /**
     * Maps a provider theme code to a Theme value: 1 stays 1, and any other code, such as 0, 2 or
     * -5, becomes 2.
     */
    @UniversalPayParams.Theme
    public final int toTheme(int theme) {

        if (theme == 1) {
            return 1;
        }

        return 2;
    }

    @Override
    public void performPay(final String outTradeId, final int payType, @Nullable final String orderId, final ResultCallback callback) {
        FragmentActivity activity = AppContextHolder.getInstance().getTopActivity();
        // Without a usable top activity the pay screen cannot open, so failure is reported at
        // once, or the call returns silently when there is no callback.
        if (ActivityUtils.isInvalid(activity)) {
            if (callback == null) {
                return;
            }

            callback.onFailure();
            return;
        }

        try {
            // A successful payment shows the pay-success toast for orderId even when callback is
            // null; a cancel reaches the caller as onFailure.
            PayCallback payCallback = new PayCallback() {
                @Override
                public void onSuccess() {
                    ToastHelper2.getInstance().onPaySuccess(orderId);
                    if (callback == null) {
                        return;
                    }

                    callback.onSuccess();
                }

                @Override
                public void onCancel() {
                    if (callback == null) {
                        return;
                    }

                    callback.onFailure();
                }
            };

            // Exceptions raised while building params or starting the activity land in the catch
            // below and are reported as failure.
            UniversalPayAPI.startPayActivity(activity, buildPayParams(outTradeId, payType), payCallback);

        } catch (Exception e) {
            LogFacade.l().error(TAG, "Failed to performPay. ", e);

            if (callback == null) {
                return;
            }

            callback.onFailure();
        }
    }

    @Override
    public void setConfigProvider(ConfigProvider provider) {
        this.provider = provider;
    }

    public final UniversalPayParams buildPayParams(final String outTradeId, final int payType) {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = outTradeId;
        params.source = payType;
        // The access key id must be a decimal integer string; anything else makes parseInt throw,
        // and performPay then reports failure.
        params.accessKeyId = Integer.parseInt(AppInfo.getInstance().getAccessKeyId());
        params.outToken = BusinessEnv.getUserInfo().getTicket();

        if (null != provider) {
            params.wxAppId = provider.getWxAppId();
            params.tcTerminal = provider.getTcTerminal();
            /*host*/
            params.host = HostConfig.getInstance().getHost(provider.getHostKey());
            // Goes through toTheme, so a provider theme of 3 is sent as 2.
            params.theme = toTheme(provider.getTheme());
        }

        return params;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
