/*
 * Defines the payment contract: a caller starts one payment with its own result callback, while
 * listeners hear results by order; the settings come from a provider set on the service.
 */
package com.didi.sdk.business.api;

/**
 * The payment service: starts a payment and tells listeners of payment results. The
 * implementation is found through the service registry.
 */
public interface PayService {

    /** The registered implementation, or null without one. */
    static PayService getInstance() {
        // Looks the service up on every call and may return null, so callers must check before
        // use.
        return serviceloader.ServiceLoader.load(PayService.class).get();
    }

    void performPay(String outTradeId, int payType, String orderId, ResultCallback callback);

    void setConfigProvider(ConfigProvider provider);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Told whether a payment went through. */
    interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    /** The app's payment settings: WeChat app id, terminal, host key and theme (1 or 2). */
    interface ConfigProvider {
        String getWxAppId();

        String getTcTerminal();

        String getHostKey();

        int getTheme();
    }

    /** Told of the payment result of an order. */
    interface Listener {
        void onPayResult(String orderId, boolean success, String message);
    }
}
