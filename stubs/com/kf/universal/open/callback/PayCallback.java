// Stand-in for the universal pay SDK (billing, not served): told how the payment screen ended.
package com.kf.universal.open.callback;

public interface PayCallback {
    void onSuccess();

    void onCancel();
}
