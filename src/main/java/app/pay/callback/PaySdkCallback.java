package app.pay.callback;

import com.fin.pay.pay.model.pay.FinPaySDKCode;

import payresult.SdkPayResult;

/**
 * Reports SDK readiness, the final result or a cancel for an SDK payment.
 */
public interface PaySdkCallback {

    /**
     * SDK支付状态
     *
     * @param isReady 是否可以支付
     */
    void onPaySdkReady(boolean isReady);

    /**
     * SDK支付完成
     *
     * @param payResult 支付结果
     */
    void onPaySdkResult(FinPaySDKCode payResult, SdkPayResult result);

    /**
     * 取消SDK支付
     */
    void onPaySdkCancel();
}
