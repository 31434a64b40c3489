// Stand-in for the Hebe monthly-pay SDK (billing, not served): payment outcome callbacks.
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {
    interface PayCallBack {
        void onCancel();

        void onSuccess();

        void onFail(String... error);
    }
}
