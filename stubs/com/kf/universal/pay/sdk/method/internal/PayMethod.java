// Stand-in for the universal pay SDK (billing, not served): base of one payment method; it reports to the callback set on it.
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public abstract class PayMethod {
    protected Context mContext;
    protected PayCallBack mCallBack;
    private ExtraParams extraParams;

    public PayMethod(Context context) {
        mContext = context;
    }

    public abstract int getPayType();

    public abstract int getRequestCode();

    public abstract void pay(PrepayInfo payParams);

    public abstract <T> boolean isParamValid(T payParam);

    public abstract <T> boolean isResultValid(T payResult);

    public void setCallBack(PayCallBack callBack) {
        mCallBack = callBack;
    }

    public ExtraParams getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(ExtraParams params) {
        extraParams = params;
    }

    /** Hands a ThirdPayResult code to the callback. */
    public void notifyResult(int code) {
        if (mCallBack != null) {
            mCallBack.onResult(code);
        }
    }

    /** Told how the payment step went. */
    public interface PayCallBack {
        void onComplete();

        void onError(int code, String message);

        void onDismiss();

        void onResult(int code);
    }

    /** Merchant data of the cashier. */
    public static class ExtraParams {
        public String merchantId;
    }
}
